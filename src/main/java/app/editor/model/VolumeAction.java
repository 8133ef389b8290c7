package app.editor.model;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Mode 0 wraps volume in a1.u0_2 for X, while other modes pass the raw float to c0. A released,
 * null player is skipped.
 */
public final class VolumeAction extends zf.k_2 implements yf.a_2 {

    public final int mode;
    public final ExoAudioPlayer player;
    public final float volume;

    public VolumeAction(ExoAudioPlayer player, float volume, int mode) {
        super(0);
        this.mode = mode;
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final Object c() {
        switch (mode) {
            case 0:
                applyVolume();
                return mf.m_2.a;
            default:
                applyVolume();
                return mf.m_2.a;
        }
    }

    public final void applyVolume() {
        ExoPlayer exoPlayer;
        switch (mode) {
            case 0:
                exoPlayer = player.player;
                if (exoPlayer != null) {
                    ((h1.k0_2) exoPlayer).X(new a1.u0_2(volume));
                }
                break;
            default:
                exoPlayer = player.player;
                if (exoPlayer != null) {
                    ((h1.k0_2) exoPlayer).c0(volume);
                }
        }
    }
}
