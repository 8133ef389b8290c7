/*
 * Function0 callbacks bound to a camera view model, with behaviour chosen by id. Id 0 returns the
 * ENABLE_RECORDING_WITHOUT_MASK preference, which defaults to true when unset. Id 1 advances the
 * recording phase: it cancels a countdown, ends recording once the limit is reached, or stops an
 * active recording, holding the stop back until the chunk reaches its minimum length. Any other id
 * settles the timer: it marks the timer finished with default overlay states when the view model
 * reports it done, or else stops a running timer.
 */
package app.camera3;

import android.os.Handler;

import app.camera.ui.CameraConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import phase.CapturePhase;

public final class RecordingTimerHandler extends Lambda implements Function0 {
    public final int id;
    public final CameraViewModel viewModel;

    public RecordingTimerHandler(CameraViewModel viewModel, int id) {
        super(0);
        this.id = id;
        this.viewModel = viewModel;
    }

    public final void advanceRecordingState() {
        int id = this.id;
        CameraViewModel viewModel = this.viewModel;
        switch (id) {
            case 1:
                {
                    CapturePhase phase = viewModel.recordingPhase;
                    // In the limit-reached and finished phases, this branch changes nothing.
                    if (!(phase instanceof LimitReachedPhase) && !(phase instanceof FinishedPhase)) {
                        if (phase instanceof CountdownPhase) {
                            // A countdown is cancelled instead of stopping or limiting anything,
                            // and the overlay is refreshed to match.
                            viewModel.recordingPhase = CountdownCancelledPhase.INSTANCE;
                            viewModel.updateOverlayViews();
                        } else if (CameraViewModel.isRecordingLimitReached(viewModel)) {
                            viewModel.recordingPhase = LimitReachedPhase.INSTANCE;
                            // Reaching the limit also clears the timer setting before the event is
                            // sent.
                            viewModel.timerSetting = false;
                            viewModel.sendEvent(new RecordingLimitReached());
                        } else if (viewModel.recordingPhase instanceof RecordingPhase && !viewModel.stopPending) {
                            long chunkDuration = viewModel.chunkDurationMs;
                            CameraConfig config = viewModel.cameraConfig;
                            long minChunkDuration = config.minRecordedChunkVideoDurationMs;
                            Handler handler = viewModel.handler;
                            androidx.activity.b_2 stopRunnable = viewModel.stopRecordingRunnable;
                            if (chunkDuration < minChunkDuration) {
                                // Keep recording until the chunk reaches its minimum duration
                                viewModel.stopPending = true;
                                // Any earlier stop callback is removed, so only the new delayed
                                // one remains queued.
                                handler.removeCallbacks(stopRunnable);
                                int recorded = viewModel.chunkDurationMs;
                                // The delay is the shortfall times the speed multiplier, passed
                                // through qc.k_2.t0. Example: a 3000 ms minimum, 1200 ms recorded
                                // and multiplier 2 give (3000 - 1200) * 2 = 3600 before t0 is
                                // applied.
                                handler.postDelayed(stopRunnable, qc.k_2.t0((config.minRecordedChunkVideoDurationMs - recorded) * viewModel.getRecordingSpeed().multiplier));
                            } else {
                                // The chunk is long enough: pending stop callbacks are dropped,
                                // the overlay is refreshed and recording stops at once.
                                handler.removeCallbacks(stopRunnable);
                                viewModel.updateOverlayViews();
                                viewModel.stopRecording();
                            }
                        }
                    }
                    return;
                }
            default:
                if (CameraViewModel.isTimerFinished(viewModel)) {
                    viewModel.timerState = TimerState.FINISHED;
                    viewModel.timerSetting = false;
                    viewModel.sendEvent(new TimerFinished(new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false,
                            false, false, false, false, false, false, 0, false, 4194303)));
                } else if (Intrinsics.areEqual(viewModel.timerState, TimerState.RUNNING)) {
                    // A running timer that has not finished becomes stopped; timers in other
                    // states are left as they are.
                    viewModel.timerState = TimerState.STOPPED;
                    viewModel.updateOverlayViews();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                // Unlike the other ids, this returns a Boolean rather than Unit.
                return viewModel.preferences.getBoolean("ENABLE_RECORDING_WITHOUT_MASK", true);
            case 1:
                advanceRecordingState();
                return unit;
            default:
                advanceRecordingState();
                return unit;
        }
    }
}
