/*
 * Posted command whose target type depends on kind: kinds 0 and 1 cast it to ExoAudioPlayer, any
 * other kind to CameraViewModel, so a mismatched target throws ClassCastException when run. Kind 0
 * is playRange's start, kind 1 only seeks, and a null player is skipped.
 */
package app.editor.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.LiveData;
import androidx.media3.exoplayer.ExoPlayer;

import app.camera.ui.TimerEntry;
import app.camera3.CameraViewModel;
import app.camera3.CapturingWithTimerPhotoState;
import app.camera3.DefaultInstance;
import app.camera3.OverlayViewsStates;
import app.camera3.RecordingWithTimerVideo;
import app.camera3.ThumbCropMode;
import app.camera3.CropMode;
import app.camera3.ThumbTransformOptions;
import app.effects.ui.OneTimeEvent;

public final class PlaybackAction extends Lambda implements Function0 {

    public final int kind;
    public final long positionMs;
    public final Object target;


    public PlaybackAction(int kind, long positionMs, Object target) {
        super(0);
        this.kind = kind;
        this.positionMs = positionMs;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // All branches call applyState, which switches on kind again.
        switch (kind) {
            case 0:
                applyState();
                return Unit.INSTANCE;
            case 1:
                applyState();
                return Unit.INSTANCE;
            default:
                applyState();
                return Unit.INSTANCE;
        }
    }

    public final void applyState() {
        ExoPlayer player;
        switch (kind) {
            case 0:
                player = ((ExoAudioPlayer) target).player;
                // Repeat-all keeps playback going past the end of the media; wrapping inside a
                // range is left to onFrameTick.
                if (player != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) player).setRepeatMode(2);
                    ExoPlayer player2 = player;
                    ((androidx.media3.common.Player) player2).seekTo(positionMs);
                    ((androidx.media3.exoplayer.ExoPlayer) player2).setPlayWhenReady(true);
                }
                break;
            case 1:
                // Seek only: play state and repeat mode stay as they were.
                player = ((ExoAudioPlayer) target).player;
                if (player != null) {
                    ((androidx.media3.common.Player) player).seekTo(positionMs);
                    break;
                }
                break;
            default:
                // A timed start of the camera: the view model prepares a hands-free recording of
                // positionMs in all and runs the countdown before it starts.
                ((CameraViewModel) target).prepareForHandsFree(positionMs);
        }
    }
}
