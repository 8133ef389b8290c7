/*
 * Applies each ValueAnimator frame to one of three targets, with type choosing how. Type 0 writes
 * a Float into an ExportLaunchStep's trail paint and redraws its dirty rectangle. Type 1 sets a
 * BoardView's background to an Int colour. Any other type sets the alpha of a DoubleTapDetector's
 * content view.
 */
package ui.animation

import android.animation.ValueAnimator
import app.editor.effects.DoubleTapDetector
import com.fenriro.sdk.veui.ui.widget.BoardView

/**
 * The animator must produce Float values for type 0 and the default branch, and Int for type 1, or
 * the cast throws.
 */
class AnimationUpdater(val type: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as ExportLaunchStep).run {
                    trailPaint = animator.animatedValue as Float
                    // Only dirtyRect is invalidated, which limits each frame's redraw to that
                    // area.
                    invalidate(dirtyRect)
                }
            }
            1 -> {
                (target as BoardView).run {
                    val value = animator.animatedValue as Int
                    setBackgroundColor(value)
                }
            }
            else -> {
                (target as DoubleTapDetector).run {
                    val value = animator.animatedValue as Float
                    contentView.alpha = value
                }
            }
        }
    }
}
