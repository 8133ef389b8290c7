package app.gallery2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import playback.u_2;

/**
 * Builds one player from the context at construction, and the field never changes.
 */
public final class PlayerHolder {
    public final ExoPlayer player;

    public PlayerHolder(Context context) {
        this.player = new u_2(context).a();
    }
}
