/*
 * Supplies effect players. getPlayer returns the player held in a Lazy set up from a PlayerFactory
 * over this provider, while createPlayer builds a new SimpleEffectPlayer at the requested size.
 * isSupported returns false and release does nothing.
 */
package player;

import android.util.Size;

import app.media.CameraSource;

import com.fenriro.sdk.core.effects.SimpleEffectPlayer;

import kotlin.Lazy;

public final class DefaultPlayerProvider implements PlayerProvider {
    public final ExportQueue listener;
    public final PerformanceHolder performanceHolder;
    public final CameraSource cameraSource;
    public final Lazy player;

    public DefaultPlayerProvider(ExportQueue pickerSelectionListener, PerformanceHolder performanceHolder, CameraSource cameraSource) {
        this.listener = pickerSelectionListener;
        this.performanceHolder = performanceHolder;
        this.cameraSource = cameraSource;
        // The three fields are assigned first because PlayerFactory reads all of them from this
        // provider.
        this.player = b7.a_2.r0(3, new PlayerFactory(this));
    }

    @Override
    public final EffectPlayer2 createPlayer(Size playerResize) {
        return new SimpleEffectPlayer(playerResize);
    }

    @Override
    public final void release() {
    }

    @Override
    public final EffectPlayer2 getPlayer() {
        return (EffectPlayer2) player.getValue();
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
