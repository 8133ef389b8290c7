/*
 * A constraint layout that clips its children to a rounded rectangle the size of the view. The
 * path is rebuilt in onSizeChanged from the current radius and applied in dispatchDraw, before the
 * children draw. The background is drawn before dispatchDraw, so it is not clipped.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenriro.sdk.ve.demo.R

class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val clipPath = Path()

    /**
     * The path is built only in onSizeChanged, so a new radius takes effect only when a size
     * change follows; at the same size the old path stays.
     */
    var cornerRadius = 0
        set(cornerRadius) {
            field = cornerRadius
            requestLayout()
        }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        clipPath.reset()
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        clipPath.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedConstraintLayout).apply {
            // The radius is set before the first layout, so the first onSizeChanged already uses
            // it.
            cornerRadius = getDimensionPixelSize(0, 0)
        }.recycle()
    }
}
