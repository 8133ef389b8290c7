/*
 * A Runnable that CounterView's timer task posts to the UI thread. Kind 0 redraws the view, and
 * any other kind tells the view's listener that the animation has ended.
 */
package app.effects.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.editor4.p0_2;

public final class ViewAction implements Runnable {
    public final int kind;
    public final CounterView owner;

    public ViewAction(CounterView counterView, int kind) {
        this.kind = kind;
        this.owner = counterView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CounterView counterView = this.owner;
        switch (kind) {
            case 0:
                p0_2.x(counterView, "this$0");
                counterView.invalidate();
                return;
            default:
                p0_2.x(counterView, "this$0");
                Animator.AnimatorListener animatorListener = counterView.animatorListener;
                if (animatorListener != null) {
                    // A fresh ValueAnimator is passed because the listener method needs an
                    // Animator, and the count itself is driven by a Timer.
                    animatorListener.onAnimationEnd(new ValueAnimator());
                    return;
                }
                return;
        }
    }
}
