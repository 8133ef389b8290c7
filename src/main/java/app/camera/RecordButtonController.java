/*
 * Drives a lazily created RecordButtonView from camera state. applyState maps PipModeLabel values
 * to the photo-capture button states and animations, and handleEvent maps CameraEvent subtypes to
 * video-recording animations. Some animations get a RecordButtonAction or DispatchLambda, which
 * reaches back to the onStart or onStop function stored here. Every branch checks recordButton for
 * null, so nothing happens until createView has built the button.
 */
package app.camera;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenriro.sdk.ve.demo.R;

import app.camera.ui.PipModeLabel;
import app.camera.ui.PipOffPreset;
import app.camera.ui.PipDefaultPreset;
import app.camera.ui.PipStateListener;
import app.camera.ui.RecordStart;

import events.CameraEvent;

import gallery2.ModuleDispatcher;

import app.ui.ChannelFactory;
import app.ui.DispatchLambda;

import animation.RecordButtonView;
import animation.EmitResultLambda;

import animation2.UiHelpersKt;

import androidx.appcompat.view.ContextThemeWrapper;

import app.editor4.p0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecordButtonController implements PipStateListener {
    public RecordButtonView recordButton;
    /**
     * These start as shared defaults and can be replaced; RecordButtonAction reads onStart and
     * onStop when it is invoked.
     */
    public Function0 onStart = ChannelFactory.DEFAULT_ON_START;
    public Function0 onStop = ChannelFactory.DEFAULT_ON_STOP;
    public Function1 onRecord = ModuleDispatcher.defaultHandler;

    /**
     * A label matching none of the five PipModeLabel constants leaves the button unchanged.
     */
    public final void applyState(PipModeLabel appUtils) {
        if (p0_2.e(appUtils, PipModeLabel.idle)) {
            RecordButtonView recordButtonView = this.recordButton;
            if (recordButtonView != null) {
                // Idle turns the inner view state off, the reverse of the PipOffPreset event in
                // handleEvent.
                recordButtonView.setInnerViewState(false);
            }
        } else if (p0_2.e(appUtils, PipModeLabel.capturing)) {
            RecordButtonView recordButtonView2 = this.recordButton;
            if (recordButtonView2 != null) {
                // Kind 0 makes the action call onStart when it is invoked.
                RecordButtonAction recordButtonAction = new RecordButtonAction(this, 0);
                AppCompatImageView appCompatImageView = recordButtonView2.mainIconView;
                appCompatImageView.setImageResource(R.drawable.anim_rec_btn_photo_capturing);
                RecordButtonView.restartAnimationWithDefaults(recordButtonView2, appCompatImageView, recordButtonAction, 2);
            }
        } else if (p0_2.e(appUtils, PipModeLabel.captureStart)) {
            RecordButtonView recordButtonView3 = this.recordButton;
            if (recordButtonView3 != null) {
                AppCompatImageView appCompatImageView2 = recordButtonView3.mainIconView;
                appCompatImageView2.setImageResource(R.drawable.anim_rec_btn_photo_capturing_start);
                // No callback is passed for the capture-start animation, and the last argument is
                // 6 rather than the 2 used by the other cases.
                RecordButtonView.restartAnimationWithDefaults(recordButtonView3, appCompatImageView2, null, 6);
            }
        } else if (p0_2.e(appUtils, PipModeLabel.captureStop)) {
            RecordButtonView recordButtonView4 = this.recordButton;
            if (recordButtonView4 != null) {
                // Kind 1 also resolves to onStart in RecordButtonAction.dispatch.
                RecordButtonAction recordButtonAction2 = new RecordButtonAction(this, 1);
                AppCompatImageView appCompatImageView3 = recordButtonView4.mainIconView;
                appCompatImageView3.setImageResource(R.drawable.anim_rec_btn_photo_capturing_stop);
                RecordButtonView.restartAnimationWithDefaults(recordButtonView4, appCompatImageView3, recordButtonAction2, 2);
            }
        } else if (p0_2.e(appUtils, PipModeLabel.captureCancelled)) {
            RecordButtonView recordButtonView5 = this.recordButton;
            if (recordButtonView5 != null) {
                // A cancelled capture reuses the stop drawable but passes the shared
                // DEFAULT_ON_ANIMATION_END instead of a callback tied to this controller.
                ChannelFactory providers = ChannelFactory.DEFAULT_ON_ANIMATION_END;
                AppCompatImageView appCompatImageView4 = recordButtonView5.mainIconView;
                appCompatImageView4.setImageResource(R.drawable.anim_rec_btn_photo_capturing_stop);
                RecordButtonView.restartAnimationWithDefaults(recordButtonView5, appCompatImageView4, providers, 2);
            }
        }
    }

    /**
     * Event types other than the three tested here are ignored.
     */
    public final void handleEvent(CameraEvent step) {
        if (step instanceof PipOffPreset) {
            RecordButtonView recordButtonView = this.recordButton;
            if (recordButtonView != null) {
                recordButtonView.setInnerViewState(true);
            }
        } else if (step instanceof RecordStart) {
            // A recording start with zero or negative available duration is ignored, leaving the
            // button as it was.
            if (((RecordStart) step).availableDurationMs <= 0L) {
                return;
            }
            RecordButtonView recordButtonView2 = this.recordButton;
            if (recordButtonView2 != null) {
                // Kind 2 falls to the default branch, so this action calls onStop.
                RecordButtonAction startAction = new RecordButtonAction(this, 2);
                AppCompatImageView appCompatImageView = recordButtonView2.mainIconView;
                appCompatImageView.setImageResource(R.drawable.anim_rec_btn_video_recording_start);
                RecordButtonView.restartAnimationWithDefaults(recordButtonView2, appCompatImageView, startAction, 2);
            }
        } else if (step instanceof PipDefaultPreset) {
            RecordButtonView recordButtonView3 = this.recordButton;
            if (recordButtonView3 != null) {
                // One DispatchLambda is wrapped twice, as EmitResultLambda kinds 0 and 1, to form
                // the two callbacks handed to pulse.
                DispatchLambda stopAction = new DispatchLambda(1, this);
                AppCompatImageView aciv = recordButtonView3.mainIconView;
                aciv.setImageResource(R.drawable.anim_rec_btn_video_recording_stop);
                RecordButtonView.pulse(aciv, new EmitResultLambda(0, stopAction), new EmitResultLambda(1, stopAction));
            }
        }
    }

    @Override
    public final View createView(Context context) {
        // Built once under the theme resolved from the recordButtonStyle attribute, then cached;
        // later calls return the same button.
        RecordButtonView it = this.recordButton;
        if (it == null) {
            it = new RecordButtonView(new ContextThemeWrapper(context, UiHelpersKt.resolveAttributeResourceId(context, R.attr.recordButtonStyle)));
            this.recordButton = it;
        }
        return it;
    }
}
