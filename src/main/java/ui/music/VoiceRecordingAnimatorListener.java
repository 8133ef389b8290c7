/*
 * Animator callbacks that drive a VoiceRecordingButton's look during its recording animation.
 * Start hides the recording icon, while end and cancel both re-enable the button, hide the timer
 * animation view and show the icon again. The cancelled flag links the callbacks: only an end with
 * no cancel since the last start calls applyVolume on the button's callback.
 */
package ui.music;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton;

import app.editor4.EffectUtils;

import app.zenteto.VolumeConfirmListener;

import app.effects.ui.AnimationUpdateListener;

public final class VoiceRecordingAnimatorListener
implements AnimationUpdateListener {
    public final VoiceRecordingButton button;
    /**
     * Set in onAnimationCancel and cleared in onAnimationStart. Android calls onAnimationEnd after
     * onAnimationCancel when an animator is cancelled, so this flag is what keeps a cancelled run
     * from applying the volume.
     */
    private boolean cancelled;

    public VoiceRecordingAnimatorListener(VoiceRecordingButton voiceRecordingButton) {
        this.button = voiceRecordingButton;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, (String)"animation");
        this.cancelled = true;
        int defaultState = VoiceRecordingButton.DEFAULT_STATE;
        VoiceRecordingButton button = this.button;
        button.setEnabled(true);
        View timerAnimationView = button.timerAnimationView;
        if (timerAnimationView != null) {
            // The value 4 is View.INVISIBLE, which hides the view but keeps its layout space. The
            // value 0 is View.VISIBLE.
            timerAnimationView.setVisibility(4);
        }
        View icon = (AppCompatImageView)button.binding.voiceRecordingIcon;
        EffectUtils.checkExpressionValueIsNotNull(icon, (String)"binding.voiceRecordingIcon");
        icon.setVisibility(0);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, (String)"animation");
        VoiceRecordingButton button = this.button;
        RecordingCallback callback = button.getCallback();
        if (callback != null && !this.cancelled) {
            // The cast requires the button's callback to be a VolumeConfirmListener. A null
            // callback skips the call.
            VolumeConfirmListener volumeConfirmListener = (VolumeConfirmListener)callback;
            volumeConfirmListener.applyVolume();
        }
        // The UI restore below repeats the one in onAnimationCancel, so a run that finishes
        // normally leaves the button in the same state as a cancelled one.
        button.setEnabled(true);
        View timerAnimationView = button.timerAnimationView;
        if (timerAnimationView != null) {
            timerAnimationView.setVisibility(4);
        }
        View icon = (AppCompatImageView)button.binding.voiceRecordingIcon;
        EffectUtils.checkExpressionValueIsNotNull(icon, (String)"binding.voiceRecordingIcon");
        icon.setVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, (String)"animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, (String)"animation");
        View icon = (AppCompatImageView)this.button.binding.voiceRecordingIcon;
        EffectUtils.checkExpressionValueIsNotNull(icon, (String)"binding.voiceRecordingIcon");
        // Clearing the flag on each start means a cancel in an earlier run doesn't block
        // applyVolume in this one.
        this.cancelled = false;
        icon.setVisibility(4);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
