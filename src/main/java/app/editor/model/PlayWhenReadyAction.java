package app.editor.model;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Mode 0 only passes 2 or 0 to Y. Any other mode calls d0 or W(false) depending on playWhenReady,
 * then a. Every path skips a null player.
 */
public final class PlayWhenReadyAction extends zf.k_2 implements yf.a_2 {

    public final int mode;
    public final ExoAudioPlayer player;
    public final boolean playWhenReady;

    public PlayWhenReadyAction(ExoAudioPlayer player, boolean playWhenReady, int mode) {
        super(0);
        this.mode = mode;
        this.player = player;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final Object c() {
        switch (mode) {
            case 0:
                applyPlayWhenReady();
                return mf.m_2.a;
            default:
                applyPlayWhenReady();
                return mf.m_2.a;
        }
    }

    public final void applyPlayWhenReady() {
        ExoPlayer player;
        switch (mode) {
            case 0:
                player = this.player.player;
                if (player != null) {
                    ((h1.k0_2) player).Y(playWhenReady ? 2 : 0);
                }
                break;
            default:
                player = this.player.player;
                if (player != null) {
                    if (playWhenReady) {
                        ((h1.k0_2) player).d0();
                    } else {
                        ((h1.k0_2) player).W(false);
                    }
                    ((a1.j_2) player).a();
                }
        }
    }
}
