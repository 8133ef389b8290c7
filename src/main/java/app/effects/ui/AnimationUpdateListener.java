/*
 * An animator listener with an extra per-tick update method, which CounterView and its timer task
 * call.
 */
package app.effects.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;

public interface AnimationUpdateListener extends Animator.AnimatorListener {
    void onAnimationUpdate(ValueAnimator valueAnimator);
}
