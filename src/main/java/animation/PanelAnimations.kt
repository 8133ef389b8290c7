package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import animation2.AnimationsKt
import animation2.UiHelpersKt

/** Fades [view] from alpha [from] to [to] (AnimationsKt.fadeFromTo). */
fun fadeAlphaRange(view: View, from: Float, to: Float): ValueAnimator = AnimationsKt.fadeFromTo(view, from, to)

/** Fades every view of [views] to [alpha] (AnimationsKt.fadeAllTo). */
fun fadeAllViews(views: Collection<View>, alpha: Float): Array<ValueAnimator> = AnimationsKt.fadeAllTo(views, alpha)

/** Moves [view] down by [offset] pixels from where it is (AnimationsKt.translateYBy). */
fun translateViewBy(view: View, offset: Float): ValueAnimator = AnimationsKt.translateYBy(view, offset)

/** The layout inflater of [context]. */
fun inflaterOf(context: Context): LayoutInflater = UiHelpersKt.layoutInflater(context)

/**
 * Plays [animators] together for [duration] ms (AnimationsKt.playTogether): [onStart] and [onEnd]
 * around the run, with [interpolator], or accelerating when none is given.
 */
fun playAnimatorsTogether(
    animators: Array<out Animator>,
    duration: Long,
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {},
    interpolator: OvershootInterpolator? = null,
): AnimatorSet? = AnimationsKt.playTogether(
    arrayOf(*animators), duration, onStart, onEnd, {}, interpolator, if (interpolator == null) 16 or 32 else 16,
)

/** Plays these animators together for [duration] ms, as [playAnimatorsTogether] does. */
fun Array<out Animator>.playAnimatorsTogether(
    duration: Long,
    onStart: () -> Unit,
    onEnd: () -> Unit,
    onProgress: (Boolean) -> Unit,
): AnimatorSet? = AnimationsKt.playTogether(arrayOf(*this), duration, onStart, onEnd, onProgress, null, 32)
