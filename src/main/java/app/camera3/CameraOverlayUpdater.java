/*
 * Pushes camera view-model values into the overlay of one CameraBinding, and the kind fixed at
 * construction chooses which value an instance handles. The values are the recording speed icon,
 * recording and mic flags, effect and mask flags, camera facing, fps counters, a debug text and an
 * ISO/exposure readout. invoke casts its argument per kind, and for several kinds calls
 * applyEffectState, onRecordingChanged or reportFps, which switch on the same kind again. Each
 * helper's default covers the leftover kind sent to it: 5 in applyEffectState, 10 in
 * onRecordingChanged, and 11 or any unlisted kind in reportFps. Every path returns Unit.
 */
package app.camera3;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;

import java.util.concurrent.TimeUnit;

import app.ui.binding.CameraBinding;
import app.camera.binding.OverlayBinding;
import app.camera.timeline.ExpandAnimatorListener;
import app.camera.timeline.TimelineCallback;
import app.camera.timeline.TimelineSegmentView;
import app.effects.ui.CameraSpeed;
import recording.CameraFacing;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CameraOverlayUpdater extends Lambda implements Function1 {
    public final int kind;
    /**
     * The binding whose overlay every branch writes to. The kind-10 branch also reaches the
     * fragment through the overlay's timeline callback.
     */
    public final CameraBinding overlayHolder;

    public CameraOverlayUpdater(CameraBinding cameraBinding, int kind) {
        super(1);
        this.kind = kind;
        this.overlayHolder = cameraBinding;
    }

    /**
     * Kinds 3, 4 and 5 route here. Each unboxes the flag, so a null Boolean throws.
     */
    public final void applyEffectState(Boolean applied) {
        switch (this.kind) {
            case 3:
                CameraOverlayView cameraOverlayView = this.overlayHolder.overlay;
                cameraOverlayView.setMaskApplied(applied.booleanValue());
                return;
            case 4:
                CameraOverlayView cameraOverlayView2 = this.overlayHolder.overlay;
                cameraOverlayView2.e0 = applied.booleanValue();
                cameraOverlayView2.n();
                return;
            default:
                CameraOverlayView cameraOverlayView3 = this.overlayHolder.overlay;
                cameraOverlayView3.setColorEffectApplied(applied.booleanValue());
                return;
        }
    }

    public final void onRecordingChanged(boolean recordingChanged) {
        switch (this.kind) {
            case 1:
                CameraOverlayView cameraOverlayView = this.overlayHolder.overlay;
                // While b0 is clear, the incoming flag is ignored and c0 keeps its old value.
                if (cameraOverlayView.b0) {
                    cameraOverlayView.c0 = recordingChanged;
                    cameraOverlayView.m();
                    return;
                }
                return;
            case 2:
                this.overlayHolder.overlay.setMuteMicEnabled(recordingChanged);
                return;
            default:
                String message = "recordingChanged STARTED: " + recordingChanged;
                Log.d("CameraFragment", message);
                // Only a start (true) draws anything; a stop only produces the log line.
                if (recordingChanged) {
                    CameraOverlayView cameraOverlayView2 = this.overlayHolder.overlay;
                    TimeLineRecorderView timeLineRecorderView = cameraOverlayView2.O.recorderView;
                    TimelineCallback timelineCallback = cameraOverlayView2.B0;
                    long duration;
                    if (timelineCallback != null) {
                        // The callback must be a CameraTimelineCallback or the cast throws.
                        // Duration is the recorded time beyond the timeline's own duration: for
                        // example, 5000 ms recorded with 3000 ms on the timeline gives a 2000 ms
                        // segment. With no callback the duration is 0 and no segment is added.
                        CameraViewModel viewModel = ((CameraTimelineCallback) timelineCallback).fragment.getViewModel();
                        duration = viewModel.getRecordedDuration() - viewModel.recordingTimeline.getDuration();
                    } else {
                        duration = 0L;
                    }
                    if (duration > 0) {
                        if (timeLineRecorderView.g()) {
                            timeLineRecorderView.d();
                        }
                        TimelineSegmentView createEntry = timeLineRecorderView.f();
                        timeLineRecorderView.addView(createEntry);
                        // The new segment's progress animates linearly from 0 to the duration over
                        // the same number of milliseconds, one unit per millisecond. The long
                        // duration is narrowed to int for ofInt.
                        ValueAnimator ofInt = ValueAnimator.ofInt(0, (int) duration);
                        ofInt.setDuration(duration);
                        ofInt.setInterpolator(new LinearInterpolator());
                        ofInt.addUpdateListener(new ExpandAnimatorListener(createEntry, 1));
                        createEntry.progressAnimator = ofInt;
                        createEntry.recording = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public final void reportFps(int value) {
        switch (this.kind) {
            case 7:
                // Kind 7 reports the camera frame rate; every other kind, 11 included, reports the
                // render rate.
                String message = "Camera frames fps = " + value;
                Log.d("CameraFragment", message);
                this.overlayHolder.overlay.setCameraFps(value);
                return;
            default:
                String message2 = "Camera render fps = " + value;
                Log.d("CameraFragment", message2);
                this.overlayHolder.overlay.setRenderFps(value);
                return;
        }
    }

    // One class serves several overlay observers; kind selects which one runs.
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CameraBinding cameraBinding = this.overlayHolder;
        switch (kind) {
            case 0:
                CameraSpeed speedValue = (CameraSpeed) obj;
                CameraOverlayView cameraOverlayView = cameraBinding.overlay;
                // Linear search for the PlaybackSpeed whose speed is the same CameraSpeed
                // reference. No match, a null speed included, shows the X1 icon.
                PlaybackSpeed[] values = PlaybackSpeed.values();
                int length = values.length;
                int index = 0;
                PlaybackSpeed playbackSpeed;
                while (true) {
                    if (index >= length) {
                        playbackSpeed = null;
                        break;
                    }
                    playbackSpeed = values[index];
                    if (playbackSpeed.speed == speedValue) {
                        break;
                    }
                    index++;
                }
                cameraOverlayView.setRecordingSpeedIcon(playbackSpeed == null ? PlaybackSpeed.X1 : playbackSpeed);
                return Unit.INSTANCE;
            case 1:
                onRecordingChanged(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 2:
                onRecordingChanged(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 3:
                applyEffectState((Boolean) obj);
                return Unit.INSTANCE;
            case 4:
                applyEffectState((Boolean) obj);
                return Unit.INSTANCE;
            case 5:
                applyEffectState((Boolean) obj);
                return Unit.INSTANCE;
            case 6:
                CameraFacing newFacing = (CameraFacing) obj;
                cameraBinding.overlay.setCameraFacing(newFacing);
                return Unit.INSTANCE;
            case 7:
                reportFps(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 8:
                String debugMessage = (String) obj;
                cameraBinding.overlay.setCameraInfoText(debugMessage);
                return Unit.INSTANCE;
            case 9:
                Pair captureInfo = (Pair) obj;
                Object iso = captureInfo.getFirst();
                String isoText = String.valueOf(iso);
                Object time = captureInfo.getSecond();
                String message = "Camera iso = " + isoText + " time = " + time;
                Log.d("CameraFragment", message);
                CameraOverlayView cameraOverlayView2 = cameraBinding.overlay;
                // Both values must be Numbers or these casts throw. The log line above uses
                // String.valueOf and string concatenation, so it is written before any cast can
                // fail.
                int intValue = ((Number) iso).intValue();
                int intValue2 = ((Number) time).intValue();
                OverlayBinding overlayBinding = cameraOverlayView2.O;
                overlayBinding.timerText.setText("Iso=" + intValue + "  " + intValue2 + "ms");
                // magenta when a frame takes at least 1/30 s, yellow otherwise
                int textColor = intValue2 >= TimeUnit.SECONDS.toMillis(1L) / 30 ? -65281 : -256;
                overlayBinding.timerText.setTextColor(textColor);
                return Unit.INSTANCE;
            case 10:
                onRecordingChanged(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            default:
                reportFps(((Number) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
