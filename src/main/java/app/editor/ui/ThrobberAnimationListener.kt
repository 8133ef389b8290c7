package app.editor.ui

import android.animation.ValueAnimator
import com.fenriro.sdk.core.ui.widget.ThrobberView

class ThrobberAnimationListener(private val throbber: ThrobberView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Values 0..539 fall into three bands of 180. A value of 540 or more matches no branch and
        // only redraws. For example, 400 gives arcStart 220, arcSweep 141, startAngle 360.
        when (value / 180) {
            0 -> {
                throbber.arcStart = 0
                throbber.arcSweep = value + 1
                throbber.startAngle = value
            }

            1 -> {
                throbber.arcStart = value - 180
                throbber.arcSweep = 181
                throbber.startAngle = value
            }

            2 -> {
                throbber.arcStart = value - 180
                throbber.arcSweep = 540 - value + 1
                throbber.startAngle = 360
            }
        }
        throbber.invalidate()
    }
}
