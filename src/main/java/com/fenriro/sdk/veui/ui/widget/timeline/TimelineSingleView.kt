/*
 * Draws a filled band inside a horizontally scrolling timeline. On each draw it reads the scroll
 * position and maximum scroll from the callback target and maps timeline positions to view
 * coordinates as center minus scroll plus offset. The clip spans the whole scrollable length with
 * rounded corners. Callers set the public fields and must request a redraw themselves, since the
 * fields have no setters that invalidate.
 */
package com.fenriro.sdk.veui.ui.widget.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenriro.sdk.ve.demo.R
import timeline.TimelineIndicatorTarget

// Fills the range between the start and end offsets, clipped to the rounded timeline bounds
class TimelineSingleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @JvmField
    var atCenter: Boolean = false
    @JvmField
    var startOffset: Int = 0
    @JvmField
    var endOffset: Int = 0
    var actionCallback: TimelineIndicatorTarget? = null

    private val fillPaint: Paint
    private val cornerRadius: Float
    private val rect = Rect()
    private val clipPath = Path()

    init {
        val color = context.obtainStyledAttributes(
            attrs, R.styleable.TimelineSingleView
        ).run {
            val default = ContextCompat.getColor(context, R.color.supernova_a20)
            getColor(0, default).also {
                recycle()
            }
        }
        fillPaint = Paint().apply { setColor(color) }
        // The corner radius defaults to 0, which gives square corners.
        cornerRadius = context.obtainStyledAttributes(attrs, R.styleable.TimelineContainerView).run {
            getDimension(26, 0f).also {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val center = measuredWidth / 2

        // With no callback both values are 0, so the clip has zero width and the fill is clipped
        // away.
        val scrollX = actionCallback?.getScrollX() ?: 0
        val maxScrollX = actionCallback?.getMaxScrollX() ?: 0

        clipPath.reset()
        clipPath.addRoundRect(
            center.toFloat() - scrollX, 0f,
            center.toFloat() - scrollX + maxScrollX, height.toFloat(),
            cornerRadius, cornerRadius, Path.Direction.CW
        )
        canvas.clipPath(clipPath)

        // With atCenter the band ends at the view's center line. For example, with width 1000,
        // scrollX 200, startOffset 300 and endOffset 600, the band spans x 600 to 900.
        val stopAt = if (atCenter) center else center - scrollX + endOffset
        val startAt = center - scrollX + startOffset
        rect.set(startAt, 0, stopAt, height)
        canvas.drawRect(rect, fillPaint)
    }
}
