/*
 * Turns Animator lifecycle events into callbacks. A start runs onStart and reports TRUE to
 * progressCallback. The end of a run, whether it finished or was cancelled, runs onEnd and reports
 * FALSE.
 */
package animation2;

import android.animation.Animator;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {

    public final Function0 onEnd;
    public final Function1 progressCallback;
    public final Function0 onStart;
    /**
     * Set on cancel so that the onAnimationEnd Android sends right after a cancel is skipped. It
     * is cleared there and at each start, so a reused animator reports normally.
     */
    private boolean cancelled;

    public ProgressAnimatorListener(Function0 onEnd, Function1 progressCallback, Function0 onStart) {
        this.onEnd = onEnd;
        this.progressCallback = progressCallback;
        this.onStart = onStart;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        EffectUtils.checkNotNullParameter(animation, "animation");
        this.cancelled = true;
        this.onEnd.invoke();
        this.progressCallback.invoke(Boolean.FALSE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        EffectUtils.checkNotNullParameter(animation, "animation");
        // Example: cancel() during a run calls onAnimationCancel (onEnd, then FALSE) and then
        // onAnimationEnd, which only clears the flag, so onEnd runs once.
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        this.onEnd.invoke();
        this.progressCallback.invoke(Boolean.FALSE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        EffectUtils.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        EffectUtils.checkNotNullParameter(animation, "animation");
        this.cancelled = false;
        this.onStart.invoke();
        this.progressCallback.invoke(Boolean.TRUE);
    }
}
