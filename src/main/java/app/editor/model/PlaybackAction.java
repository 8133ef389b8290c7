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

/**
 * Kinds 0 and 1 expect an ExoAudioPlayer target, and any other kind expects a CameraViewModel. A
 * target that does not match its kind fails the cast.
 */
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
            // Kind 0 runs the same steps as SeekAndPlayAction with playWhenReady true.
            case 0:
                player = ((ExoAudioPlayer) target).player;
                if (player != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) player).setRepeatMode(2);
                    ExoPlayer player2 = player;
                    ((androidx.media3.common.Player) player2).seekTo(positionMs);
                    ((androidx.media3.exoplayer.ExoPlayer) player2).setPlayWhenReady(true);
                }
                break;
            // Kind 1 only passes positionMs to l and leaves the play state alone.
            case 1:
                player = ((ExoAudioPlayer) target).player;
                if (player != null) {
                    ((androidx.media3.common.Player) player).seekTo(positionMs);
                    break;
                }
                break;
            default:
                // Starts a timed photo or video capture depending on the selected mode
                CameraViewModel viewModel = (CameraViewModel) target;
                long ms = positionMs;
                // The start time is stored relative to the clock: a positionMs of 5000 with a
                // clock of 2000 gives 3000.
                viewModel.recordingStartTime = ms - viewModel.clock.d();
                OneTimeEvent event = (OneTimeEvent) viewModel.eventData.d();
                // A missing event counts as not fit-center, so it takes the video branch.
                boolean isFitCenter = pe.p0_2.e(event != null ? (CropMode) event.value : null, ThumbCropMode.fitCenter);
                LiveData resource = viewModel.resolveResource;

                // Each branch runs only when its space check passes. Otherwise the state stays
                // unchanged, and recordingStartTime is still updated.
                if (isFitCenter) {
                    if (CameraViewModel.hasSpaceForDuration(viewModel)) {
                        viewModel.currentSpeedState = ThumbTransformOptions.optionsX;
                        viewModel.timerSetting = true;
                        // A missing timer value falls back to a zero-length TimerEntry.
                        TimerEntry entry = (TimerEntry) resource.getValue();
                        viewModel.handleState(new CapturingWithTimerPhotoState(
                                entry == null ? new TimerEntry(0L) : entry,
                                new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 4194303)));
                    }
                } else if (CameraViewModel.hasSpaceForVideo(viewModel)) {
                    viewModel.recordingPhase = DefaultInstance.INSTANCE;
                    viewModel.timerSetting = true;
                    TimerEntry entry = (TimerEntry) resource.getValue();
                    viewModel.handleState(new RecordingWithTimerVideo(
                            entry == null ? new TimerEntry(0L) : entry,
                            new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 4194303)));
                }
        }
    }
}
