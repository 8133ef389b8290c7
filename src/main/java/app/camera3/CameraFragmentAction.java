/*
 * Packs three one-argument callbacks for the camera screen into one Function1, and classId picks
 * which one runs. Branch 0 applies a MaskState to the fragment and the overlay. Branch 1 takes a
 * long duration and rebuilds the overlay's timeline. Any other value takes an int recorded length
 * and updates the record button, the remaining-time listener and the progress bar. Each call
 * returns Unit and works only on the binding and fragment given at construction.
 */
package app.camera3;

import android.util.Log;

import app.ui.binding.CameraBinding;
import app.draft.TimestampFormatter;
import app.camera.timeline.TimeLineMode;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraFragmentAction extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 pick fixed cases, and every other value falls to the
     * default branch.
     */
    public final int classId;
    public final CameraBinding binding;
    public final CameraFragment fragment;

    public CameraFragmentAction(int i, CameraBinding cameraBinding, CameraFragment cameraFragment) {
        super(1);
        this.classId = i;
        this.fragment = cameraFragment;
        this.binding = cameraBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CameraBinding cameraBinding = this.binding;
        CameraFragment cameraFragment = this.fragment;
        switch (this.classId) {
            case 0:
                // A caller for branch 0 must pass a MaskState. Any other type throws
                // ClassCastException, and a null passes the cast but fails the check on the next
                // line.
                MaskState maskState = (MaskState) obj;
                Intrinsics.checkNotNullParameter(maskState, "state");
                if (maskState instanceof ToggleColorEffectsState) {
                    // The color-effects and masks states go to the fragment with different codes,
                    // and only the masks state turns the exposure gesture on. Neither state is
                    // passed to the overlay here.
                    cameraFragment.onCameraStateChanged(1000, maskState);
                    cameraFragment.setExposureGesture(false);
                } else if (maskState instanceof ToggleMasks) {
                    cameraFragment.onCameraStateChanged(1001, maskState);
                    cameraFragment.setExposureGesture(true);
                } else if (maskState instanceof NormalState) {
                    WaitDialogView waitDialogView = cameraBinding.waitDialog;
                    Intrinsics.checkNotNullExpressionValue(waitDialogView, "cameraWaitDialog");
                    // 8 is View.GONE, so a normal state also hides the wait dialog before the
                    // overlay takes the state.
                    waitDialogView.setVisibility(8);
                    cameraFragment.setExposureGesture(false);
                    cameraBinding.overlay.setCameraViewState(maskState);
                } else {
                    // Any other MaskState, such as RecordingVideoState or PipSettingsOpenState,
                    // reaches the overlay unchanged, with the exposure gesture off.
                    cameraFragment.setExposureGesture(false);
                    cameraBinding.overlay.setCameraViewState(maskState);
                }
                return unit;
            case 1:
                // Only the duration text is formatted from this value. The timeline is sized from
                // the view model's max recording duration, not from the value.
                long longValue = ((Number) obj).longValue();
                cameraBinding.overlay.getCameraOverlayBinding().cameraOverlayDurationText.setText(com.bumptech.glide.c_2.q(cameraFragment.getVideoTimeIntervalFormatter().getValue(), longValue));
                // A new TimeLineMode replaces the old one on every call, so the timeline is
                // rebuilt each time a duration arrives.
                cameraFragment.timeLineMode = new TimeLineMode(cameraFragment.getViewModel().getMaxRecordingDuration());
                CameraOverlayView cameraOverlayView = cameraFragment.getViewBinding().overlay;
                TimeLineMode timeLineMode = cameraFragment.timeLineMode;
                if (timeLineMode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeLineMode");
                    throw null;
                }
                cameraOverlayView.setTimeLineMode(timeLineMode);
                return unit;
            default:
                int intValue = ((Number) obj).intValue();
                // The record button is enabled whenever the reported length is 0 or more.
                cameraBinding.overlay.getCameraOverlayBinding().cameraOverlayActionBtn.setEnabled(intValue >= 0);
                Log.d("CameraFragment", "recordedLength: " + intValue);
                Function1 remainingTimeListener = cameraBinding.overlay.getRemainingTimeListener();
                CameraViewModel viewModel = cameraFragment.getViewModel();
                // Remaining time is the max duration minus the session's stored duration minus the
                // current clip's length. For example, max 60000, stored 20000 and recorded 15000
                // give 25000. The long result is narrowed to int before it is boxed.
                remainingTimeListener.invoke(Integer.valueOf((int) (viewModel.getMaxRecordingDuration() - viewModel.recordingSession.getDuration() - intValue)));
                cameraBinding.overlay.setVideoRecordingProgress(intValue);
                return unit;
        }
    }

    /**
     * Sets classId to 1, so objects built with this constructor always run the duration branch.
     */
    public CameraFragmentAction(CameraBinding cameraBinding, CameraFragment cameraFragment) {
        super(1);
        this.classId = 1;
        this.binding = cameraBinding;
        this.fragment = cameraFragment;
    }
}
