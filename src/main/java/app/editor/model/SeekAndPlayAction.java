package app.editor.model;

import androidx.media3.exoplayer.ExoPlayer;

public final class SeekAndPlayAction extends zf.k_2 implements yf.a_2 {

    public final ExoAudioPlayer player;
    public final boolean playWhenReady;
    public final long positionMs;


    public SeekAndPlayAction(ExoAudioPlayer player, boolean playWhenReady, long positionMs) {
        super(0);
        this.player = player;
        this.playWhenReady = playWhenReady;
        this.positionMs = positionMs;
    }

    @Override
    public final Object c() {
        // Does nothing once release has nulled the player. playWhenReady maps to 2 or 0 for Y
        // before positionMs is applied.
        ExoPlayer exoPlayer = player.player;
        if (exoPlayer != null) {
            ((h1.k0_2) exoPlayer).Y(playWhenReady ? 2 : 0);
            ((a1.j_2) exoPlayer).l(positionMs, 5);
            ((h1.k0_2) exoPlayer).W(true);
        }
        return mf.m_2.a;
    }
}
