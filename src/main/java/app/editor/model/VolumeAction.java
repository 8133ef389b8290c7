/*
 * Posted command that applies one float to ExoAudioPlayer's player, choosing by mode how it is
 * applied.
 */
package app.editor.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Mode 0 wraps volume in androidx.media3.common.PlaybackParameters for X, while other modes pass the raw float to c0. A released,
 * null player is skipped.
 */
public final class VolumeAction extends Lambda implements Function0 {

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
    public final Object invoke() {
        // Both branches call applyVolume, which switches on mode again.
        switch (mode) {
            case 0:
                applyVolume();
                return Unit.INSTANCE;
            default:
                applyVolume();
                return Unit.INSTANCE;
        }
    }

    public final void applyVolume() {
        ExoPlayer exoPlayer;
        switch (mode) {
            case 0:
                exoPlayer = player.player;
                // The one-argument PlaybackParameters constructor takes a speed and leaves pitch
                // at 1, so in mode 0 a value of 0.5f plays at half speed.
                if (exoPlayer != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) exoPlayer).setPlaybackParameters(new androidx.media3.common.PlaybackParameters(volume));
                }
                break;
            default:
                exoPlayer = player.player;
                // setVolume scales the output, with media3 expecting 0 for silence up to 1 for
                // full volume.
                if (exoPlayer != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) exoPlayer).setVolume(volume);
                }
        }
    }
}
