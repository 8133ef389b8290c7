/*
 * Copies each animation frame onto a view; mode 0 sets translationY, mode 1 sets both scale axes,
 * any other mode sets the bottom margin.
 */
package animation2

import android.animation.ValueAnimator
import android.view.View
import extensions.setMarginsWithFlags

class ViewAnimatorListener(private val view: View, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val distance = animation.animatedValue as Float
                view.translationY = distance
            }
            1 -> {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            else -> {
                // This branch needs an Int-valued animator, such as ValueAnimator.ofInt, or the
                // cast throws.
                val bottomMargin = animation.animatedValue as Int
                view.setMarginsWithFlags(bottom = bottomMargin)
            }
        }
    }
}
