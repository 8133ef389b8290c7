package app.editor.ui

import android.animation.ValueAnimator
import com.fenriro.sdk.core.ui.widget.ThrobberView

class ThrobberAnimationListener(private val throbber: ThrobberView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Values 0..539 fall into three bands of 180. A value of 540 or more matches no branch and
        // only redraws. For example, 400 gives D=220, E=141, C=360.
        when (value / 180) {
            0 -> {
                throbber.D = 0
                throbber.E = value + 1
                throbber.C = value
            }

            1 -> {
                throbber.D = value - 180
                throbber.E = 181
                throbber.C = value
            }

            2 -> {
                throbber.D = value - 180
                throbber.E = 540 - value + 1
                throbber.C = 360
            }
        }
        throbber.invalidate()
    }
}
