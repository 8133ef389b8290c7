/*
 * Builds and starts Android property animations for views: alpha fades, vertical slides computed
 * from a view's current translation and height, and a grouped set that plays several animators at
 * once. The single-animator factories return unstarted animators, and the fades give theirs a 250
 * ms duration. Callers combine them through playTogether, which starts the set and reports start,
 * end and running state through ProgressAnimatorListener. stopIfRunning brings a running animator
 * to its end. Every factory here uses the shared ACCELERATE_INTERPOLATOR, and playTogether falls
 * back to it when its bit is set.
 */
package animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.editor4.EffectUtils;

import app.camera3.BindingLambda;

import app.camera.timeline.ObjectFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class AnimationsKt {

    /**
     * Shared by every animator built here rather than allocating one interpolator per call.
     */
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * Starts the given animators together as one AnimatorSet, whose duration and interpolator
     * apply to all of its children. Example: defaultsMask 33 (1|32) ignores duration and
     * overshootInterpolator and uses 250 ms with ACCELERATE_INTERPOLATOR, while the passed start,
     * end and progress callbacks are kept.
     */
    public static AnimatorSet playTogether(Animator[] animators, long duration, Function0 onStart, Function0 onEnd, Function1 progressCallback, OvershootInterpolator overshootInterpolator, int defaultsMask) {
        // each set bit of the mask selects the default value of one argument
        long animationDuration = (defaultsMask & 1) != 0 ? 250L : duration;
        Function0 onAnimationStart = (defaultsMask & 2) != 0 ? ObjectFactory.DEFAULT_START : onStart;
        Function0 onAnimationEnd = (defaultsMask & 4) != 0 ? ObjectFactory.DEFAULT_END : onEnd;
        Function1 animationInProgressCallback = (defaultsMask & 16) != 0 ? BindingLambda.DEFAULT_PROGRESS : progressCallback;
        BaseInterpolator interpolator = (defaultsMask & 32) != 0 ? ACCELERATE_INTERPOLATOR : overshootInterpolator;
        EffectUtils.checkNotNullParameter(animators, "<this>");
        EffectUtils.checkNotNullParameter(onAnimationStart, "onAnimationStart");
        EffectUtils.checkNotNullParameter(onAnimationEnd, "onAnimationEnd");
        EffectUtils.checkNotNullParameter(animationInProgressCallback, "animationInProgressCallback");
        EffectUtils.checkNotNullParameter(interpolator, "interpolator");
        // An empty array starts nothing and the method returns null, so callers must handle a null
        // set.
        if (!(animators.length == 0)) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(animationDuration);
            animatorSet.setStartDelay(0L);
            // The set gets its own copy of the array, so later writes to the caller's array do not
            // change what plays.
            animatorSet.playTogether((Animator[]) Arrays.copyOf(animators, animators.length));
            // The listener is attached before start(), so the start callback and progress TRUE
            // fire for this run.
            animatorSet.addListener(new ProgressAnimatorListener(onAnimationEnd, animationInProgressCallback, onAnimationStart));
            animatorSet.setInterpolator(interpolator);
            // The set is already running when it is returned, and the caller holds it only to stop
            // or inspect it.
            animatorSet.start();
            return animatorSet;
        }
        return null;
    }

    public static final ObjectAnimator fadeTo(View view, float alpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alpha);
        animator.setDuration(250L);
        animator.setInterpolator(ACCELERATE_INTERPOLATOR);
        return animator;
    }

    public static final ObjectAnimator fadeFromTo(View view, float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animator.setDuration(250L);
        animator.setInterpolator(ACCELERATE_INTERPOLATOR);
        return animator;
    }

    /**
     * Makes one unstarted 250 ms alpha animator per element. Each element must be a View or the
     * cast throws ClassCastException. An empty collection yields an empty array.
     */
    public static final ValueAnimator[] fadeAllTo(Collection collection, float alpha) {
        EffectUtils.checkNotNullParameter(collection, "<this>");
        ArrayList animators = new ArrayList();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat((View) it.next(), "alpha", alpha);
            animator.setDuration(250L);
            animator.setInterpolator(ACCELERATE_INTERPOLATOR);
            animators.add(animator);
        }
        Object[] array = animators.toArray(new ValueAnimator[0]);
        return (ValueAnimator[]) array;
    }

    /**
     * Animates from values[0] through each later value and sets no duration, so the ValueAnimator
     * default applies unless the caller sets one. ViewAnimatorListener(view, 0) receives every
     * update.
     */
    public static final ValueAnimator translationYAnimator(View view, float[] values) {
        ValueAnimator animator = ValueAnimator.ofFloat(Arrays.copyOf(values, values.length));
        animator.setInterpolator(ACCELERATE_INTERPOLATOR);
        animator.addUpdateListener(new ViewAnimatorListener(view, 0));
        return animator;
    }

    /**
     * Slides by the group's full height from where it is now: translationY 10 and height 200 give
     * values 10 to 210.
     */
    public static final ValueAnimator slideDown(ViewGroup viewGroup) {
        return translationYAnimator(viewGroup, new float[]{viewGroup.getTranslationY(), viewGroup.getTranslationY() + viewGroup.getHeight()});
    }

    public static final ValueAnimator slideUp(ViewGroup viewGroup) {
        // Mirror of slideDown: translationY 10 and height 200 give values 10 to -190.
        return translationYAnimator(viewGroup, new float[]{viewGroup.getTranslationY(), viewGroup.getTranslationY() + (viewGroup.getHeight() * (-1))});
    }

    /**
     * A stopped or never-started animator is left untouched.
     */
    public static final void stopIfRunning(Animator animator) {
        EffectUtils.checkNotNullParameter(animator, "<this>");
        if (animator.isRunning()) {
            // end() moves the animator to its final values and notifies end listeners before
            // cancel() is called.
            animator.end();
            animator.cancel();
        }
    }

    /** playTogether under the name its callers use. */
    public static AnimatorSet playAnimatorsTogether(Animator[] animators, long duration, Function0 onStart, Function0 onEnd, Function1 progressCallback, OvershootInterpolator overshootInterpolator, int defaultsMask) {
        return playTogether(animators, duration, onStart, onEnd, progressCallback, overshootInterpolator, defaultsMask);
    }

    /** fadeFromTo under the name its callers use. */
    public static final ObjectAnimator fadeAlphaRange(View view, float fromAlpha, float toAlpha) {
        return fadeFromTo(view, fromAlpha, toAlpha);
    }

    /** translateYBy under the name its callers use. */
    public static final ValueAnimator translateViewBy(View view, float offset) {
        return translateYBy(view, offset);
    }

    /**
     * Moves relative to the current value: translationY 5 and offset -40 give values 5 to -35.
     */
    public static final ValueAnimator translateYBy(View view, float offset) {
        EffectUtils.checkNotNullParameter(view, "<this>");
        return translationYAnimator(view, new float[]{view.getTranslationY(), view.getTranslationY() + offset});
    }

    /** Same as fadeTo (the quiz item animator's name for it). */
    public static final ObjectAnimator fadeAlphaTo(View view, float alpha) {
        return fadeTo(view, alpha);
    }

    /** translationYAnimator under the name the gallery's radio button uses. */
    public static final ValueAnimator animateFloatsWithUpdates(View view, float[] values) {
        return translationYAnimator(view, values);
    }
}
