/*
 * Draws effect bands as full-height coloured rectangles, clipped to a rounded rectangle that
 * covers the view. Each entry's start and end positions are fractions of the view width, and in
 * right-to-left layouts they are mirrored. The clip path is rebuilt both on size change and
 * whenever the corner radius is set, because it depends on both values. Assigning effectsList
 * triggers a redraw, and touch events are consumed without any further action.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import app.trimmer.TimelineTouchCallback

import app.editor7.TimeLineEntryPosition

class TimelineEffectsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val drawRect: Rect = Rect()
    private val paint = Paint()
    private var cornerRadius = 0f

    /**
     * Built from the current width, height and cornerRadius, so it must be rebuilt whenever any of
     * them changes.
     */
    private val clipPath = Path()

    var effectsList: ArrayList<TimeLineEntryPosition> = ArrayList()
        set(value) {
            field = value
            invalidate()
        }

    // Touch events are not forwarded to any callback
    var onTouchCallback: TimelineTouchCallback?
        get() = null
        set(value) {}

    override fun onDraw(canvas: Canvas) {

        // The clip is applied first so that bands reaching into the corners are cut to the rounded
        // outline.
        canvas.clipPath(clipPath)

        super.onDraw(canvas)

        effectsList.forEach {
            paint.color = it.colorInt

            // For example, with start 0.25, end 0.5 and width 400, a left-to-right layout draws
            // from 100 to 200, and a right-to-left layout draws from 200 to 300.
            val positions = if (layoutDirection == LAYOUT_DIRECTION_LTR) {
                (it.startPosition * width).toInt() to (it.endPosition * width).toInt()
            } else {
                width - (it.endPosition * width).toInt() to width - (it.startPosition * width).toInt()
            }

            drawRect.set(positions.first, 0, positions.second, height)
            canvas.drawRect(drawRect, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The clip path reads cornerRadius here and in setCornerRadius, which also rebuilds the
        // path.
        clipPath.reset()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * Returns true for every event, including null, so this view consumes the whole gesture.
     * Actions other than down, up and move are only logged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {

            when (it.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> Unit
                else -> Log.w("TimelineEffectsView", "Unhandled motion event = ${it.action}")
            }
        }

        return true
    }

    /**
     * If this is called before layout, width and height are still 0 and the path is empty. The
     * stored radius is what lets onSizeChanged rebuild the path correctly later.
     */
    fun setCornerRadius(value: Float) {
        cornerRadius = value
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
        invalidate()
    }

}
