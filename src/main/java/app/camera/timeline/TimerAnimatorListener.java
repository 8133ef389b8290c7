/*
 * Connects a countdown animation's lifecycle to the camera overlay's timer views and controllers.
 * Start and update events go to the overlay's timer update controller. Cancel and end both finish
 * in hideTimer, which clears the counter view's animator listener, hides the timer container and
 * stops the controller. On end, it either dispatches a recording state to the host's view model
 * or, when isCloseAction is false, moves the record button to the timer-elapsed state.
 */
package app.camera.timeline;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import app.camera.RecordButtonController;
import app.camera.TimerViewProvider;
import app.camera.ui.PipController;
import app.camera.ui.PipEventListener;
import app.camera.ui.PipModeLabel;
import app.camera.ui.PipStateListener;
import app.camera3.CameraFragment;
import app.camera3.FragmentHost;
import app.camera3.RecordingVideoState;
import app.effects.ui.AnimationUpdateListener;
import app.effects.ui.CounterView;
import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import companion.CameraCompanion;
import kotlin.jvm.internal.Intrinsics;

public final class TimerAnimatorListener implements AnimationUpdateListener {
    public final CameraOverlayView overlay;
    public boolean isCloseAction;

    public TimerAnimatorListener(CameraOverlayView overlay) {
        this.overlay = overlay;
        // The flag starts true and selects the branch in onAnimationEnd.
        isCloseAction = true;
    }

    public final void hideTimer() {
        CameraOverlayView overlay = this.overlay;
        PipEventListener provider = overlay.timerAnimationProvider;
        if (provider != null) {
            // The animation provider must be a TimerViewProvider, or this cast throws.
            CounterView timer = ((TimerViewProvider) provider).timerView;
            if (timer != null) {
                timer.setAnimatorListener(null);
            }
        }
        View view = overlay.getCameraOverlayBinding().cameraOverlayTimerContainer;
        Intrinsics.checkNotNullExpressionValue(view, "cameraOverlayBinding.cameraOverlayTimerContainer");
        // INVISIBLE (4) hides the container but keeps its layout space.
        view.setVisibility(4);
        PipController controller = overlay.timerUpdateProvider;
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Cancel only hides the timer. This handler dispatches no recording state.
        hideTimer();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        CameraOverlayView overlay = this.overlay;
        PipEventListener provider = overlay.timerAnimationProvider;
        if (isCloseAction) {
            ActionCallback actionCallback = overlay.getActionCallback();
            if (actionCallback != null) {
                // The action callback must be a FragmentHost, or this cast throws.
                FragmentHost fragmentHost = (FragmentHost) actionCallback;
                CameraCompanion companion = CameraFragment.Companion;
                // A new RecordingVideoState is dispatched to the host fragment's view model.
                fragmentHost.host.getViewModel().dispatch(new RecordingVideoState());
            }
        } else {
            PipStateListener listener = overlay.recordingAnimationProvider;
            if (listener != null) {
                PipModeLabel mode = PipModeLabel.TIMER_ELAPSED;
                ((RecordButtonController) listener).applyState(mode);
            }
        }
        // The timer is hidden after the state change in both branches.
        hideTimer();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // Repeats are ignored apart from the null check.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        PipController controller = overlay.timerUpdateProvider;
        if (controller != null) {
            controller.start();
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        PipController controller = overlay.timerUpdateProvider;
        if (controller != null) {
            controller.update();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean reverse) {
        // This overload, which also receives the reverse flag, starts the controller just as the
        // one-argument version does, so either start callback works.
        Intrinsics.checkNotNullParameter(animation, "animation");
        PipController controller = overlay.timerUpdateProvider;
        if (controller != null) {
            controller.start();
        }
    }
}
