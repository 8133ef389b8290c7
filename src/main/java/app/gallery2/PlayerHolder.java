/*
 * Builds one ExoPlayer from the given context at construction and holds it for its owner.
 */
package app.gallery2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerHolder {
    public final ExoPlayer player;

    public PlayerHolder(Context context) {
        this.player = new ExoPlayer.Builder(context).build();
    }
}
