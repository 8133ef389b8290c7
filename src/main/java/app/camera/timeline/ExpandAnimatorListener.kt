package app.camera.timeline

import android.animation.ValueAnimator
import android.widget.LinearLayout

/**
 * Grows a timeline entry as its animator runs. Kind 0 animates the width in pixels (the entries
 * are rescaled); kind 1 animates the recorded duration in milliseconds, which the entry turns
 * into its width.
 */
class ExpandAnimatorListener @JvmOverloads constructor(
    private val entry: TimelineSegmentView,
    private val kind: Int = 0,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        if (kind == 1) {
            entry.setDuration(value.toLong())
        } else {
            entry.layoutParams = LinearLayout.LayoutParams(value, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }
}
