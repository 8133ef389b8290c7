/*
 * A source of EffectPlayer2 instances, implemented here by DefaultPlayerProvider.
 */
package player;

import android.util.Size;

public interface PlayerProvider {
    EffectPlayer2 createPlayer(Size viewportSize);

    void release();

    EffectPlayer2 getPlayer();

    boolean isSupported();
}
