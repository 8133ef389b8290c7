/*
 * Toggles a view's visibility around an animation, with variant choosing when. Variant 0 and any
 * value other than 1 or 2 make the view VISIBLE at start. Variant 1 sets GONE at the end and
 * variant 2 sets INVISIBLE at the end. Cancel and repeat only check the animator for null, and
 * Android sends onAnimationEnd after a cancel, so a cancelled hide still hides the view.
 */
package animation2;

import android.animation.Animator;
import android.view.View;

import app.editor4.EffectUtils;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    public final int variant;

    public final View view;

    public VisibilityAnimatorListener(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // No variant acts on cancel; the end event that follows a cancel applies the variant's end
        // visibility.
        switch (this.variant) {
            case 0:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            case 1:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            case 2:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            default:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            case 1:
                EffectUtils.checkNotNullParameter(animator, "animator");
                // GONE (8) also gives up the view's layout space, so neighboring views can move
                // into it.
                this.view.setVisibility(8);
                return;
            case 2:
                EffectUtils.checkNotNullParameter(animator, "animator");
                // INVISIBLE (4) keeps the view's layout space, so neighbors do not shift when it
                // hides.
                this.view.setVisibility(4);
                return;
            default:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.variant) {
            case 0:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            case 1:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            case 2:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            default:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
            case 0:
                EffectUtils.checkNotNullParameter(animator, "animator");
                // VISIBLE (0) is set at start so the view can be seen for the whole animation, for
                // example a fade in from alpha 0.
                this.view.setVisibility(0);
                return;
            case 1:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            case 2:
                EffectUtils.checkNotNullParameter(animator, "animator");
                return;
            default:
                EffectUtils.checkNotNullParameter(animator, "animator");
                // The default branch behaves like variant 0 and shows the view at start.
                this.view.setVisibility(0);
                return;
        }
    }
}
