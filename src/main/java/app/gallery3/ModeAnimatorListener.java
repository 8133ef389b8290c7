/*
 * Animator listener tied to a RadioButtonWithNumber. When its animation ends, it clears the
 * button's animating flag. Its other callbacks only check that the animator argument is non-null.
 */
package app.gallery3;

import android.animation.Animator;

import com.fenriro.sdk.gallery.ui.widget.RadioButtonWithNumber;

import app.editor4.EffectUtils;

public final class ModeAnimatorListener implements Animator.AnimatorListener {
    /**
     * Branch selector read by the switch in every callback: 0 takes the first case, and any other
     * value takes the default case.
     */
    public final int kind;
    public final RadioButtonWithNumber button;

    public ModeAnimatorListener(RadioButtonWithNumber radioButtonWithNumber, int i) {
        this.kind = i;
        this.button = radioButtonWithNumber;
    }

    /**
     * Cancel leaves the animating flag alone. The platform calls onAnimationEnd after
     * onAnimationCancel, so the flag is still cleared there.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(animator, "animator");
                return;
            default:
                EffectUtils.checkParameterNotNull(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(animator, "animator");
                // Runs for both normal completion and cancellation, so a cancelled animation also
                // leaves the button marked as not animating.
                this.button.setAnimating(false);
                return;
            default:
                EffectUtils.checkParameterNotNull(animator, "animator");
                this.button.setAnimating(false);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(animator, "animator");
                return;
            default:
                EffectUtils.checkParameterNotNull(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(animator, "animator");
                return;
            default:
                EffectUtils.checkParameterNotNull(animator, "animator");
                return;
        }
    }
}
