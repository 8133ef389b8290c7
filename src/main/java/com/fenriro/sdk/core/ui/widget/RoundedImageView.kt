/*
 * An image view that clips its drawn content to a rounded rectangle inside its padding; the
 * background is drawn before onDraw and is not clipped. Here a true pathDirty means the path is
 * current: setting radius or a new measure pass sets it false, and the next onDraw rebuilds the
 * path and sets it true. Example: a 100 by 100 view with padding 10 on every side and radius 8
 * clips to an 80 by 80 rectangle starting at (10, 10) with 8-pixel corners.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.fenriro.sdk.ve.demo.R

class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, 0) {

    var radius = 0f
        set(value) {
            field = value
            pathDirty = false
            invalidate()
        }

    private val clipPath = Path()
    private var pathDirty = false

    override fun onDraw(canvas: Canvas) {
        if (!pathDirty) {
            clipPath.reset()
            val rect = RectF(
                paddingStart.toFloat(),
                paddingTop.toFloat(),
                width.toFloat() - paddingEnd,
                height.toFloat() - paddingBottom
            )
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
            pathDirty = true
        }
        canvas.clipPath(clipPath)

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A measure pass can change the size, so the path is rebuilt on the next draw.
        pathDirty = false
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView).apply {
            radius = getDimension(0, 0f)
        }.recycle()
    }
}
