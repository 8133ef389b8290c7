/*
 * A spinner that draws a full ring stroked with a sweep gradient and a white arc on top, driven by
 * an endless ValueAnimator. The animator's update listener receives this view and drives the
 * internal startAngle, arcStart and arcSweep fields that onDraw reads. The ring is rotated by
 * startAngle, while the white arc is drawn from arcStart with length arcSweep. The animator starts
 * on attach and when aggregated visibility turns true, and is finished on detach and when it turns
 * false.
 */
package com.fenriro.sdk.core.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.View
import animation.finishAnimator
import com.fenriro.sdk.ve.demo.R
import app.editor.ui.ThrobberAnimationListener

class ThrobberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * These resource defaults hold unless the init block overrides them from attributes.
     */
    private var strokeWidth = context.resources.getDimension(R.dimen.throbber_circle_width_regular)
    private var circleColors = context.resources.getIntArray(R.array.throbber_colors)

    /**
     * The animator reads this value once, when it is built, so later assignments are not seen by
     * this class.
     */
    var duration = 2200L
    /**
     * This is built on first draw from the size measured at that moment and is never rebuilt.
     * Insetting by half the stroke keeps the stroke inside the view: for example, width 100 and
     * stroke 8 give a rectangle spanning 4 to 96.
     */
    private val circleDrawArea: RectF by lazy(LazyThreadSafetyMode.NONE) {
        val inset = strokeWidth / 2
        RectF(inset, inset, measuredWidth - inset, measuredHeight - inset)
    }
    /**
     * The sweep gradient is centred in the view and fixed at first access, by which point
     * strokeWidth and circleColors from init are final.
     */
    private val gradientPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@ThrobberView.strokeWidth
            shader = SweepGradient(measuredWidth / 2f, measuredHeight / 2f, circleColors, null)
        }
    }
    private val whitePaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@ThrobberView.strokeWidth
            color = Color.WHITE
        }
    }
    internal var startAngle = 90
    private val animator = ValueAnimator().apply {
        // Each cycle runs from 0 to 540 and repeats forever; the listener decides how these values
        // map to angles.
        setIntValues(0, 540)
        repeatCount = ValueAnimator.INFINITE
        duration = this@ThrobberView.duration
        addUpdateListener(ThrobberAnimationListener(this@ThrobberView))
    }
    internal var arcStart = DEFAULT_VALUE
    internal var arcSweep = DEFAULT_VALUE
    private var visibleAggregated = false

    init {
        // A rotation of -90 degrees moves drawArc's angle 0 from the 3 o'clock position to 12
        // o'clock.
        rotation = -90f
        context.obtainStyledAttributes(attrs,R.styleable.ThrobberView).apply {
            strokeWidth = getDimension(1, strokeWidth)
            // A missing colors attribute gives id 0, which getIntArray rejects with
            // NotFoundException, so the defaults stay. Arrays with fewer than two colors are
            // ignored, because SweepGradient needs at least two.
            val resId = getResourceId(0, DEFAULT_VALUE)
            try {
                val colors = context.resources.getIntArray(resId)
                if (colors.size >= 2) {
                    circleColors = colors
                }
            } catch (nfe: Resources.NotFoundException) {
                Log.w(TAG, "Circle colors resource array not found", null)
            }
        }.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.finishAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        with(canvas) {
            // Save and restore limit the rotation to the ring, so the white arc is placed only by
            // arcStart.
            save()
            rotate(startAngle.toFloat(), measuredWidth / 2f, measuredHeight / 2f)
            drawArc(circleDrawArea, 0f, 360f, false, gradientPaint)
            restore()

            drawArc(
                circleDrawArea,
                arcStart.toFloat(),
                arcSweep.toFloat(),
                false,
                whitePaint
            )
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        // Comparing with the stored flag skips repeated notifications of the same visibility, so
        // the running animator is not restarted.
        if (visibleAggregated != isVisible) {
            visibleAggregated = isVisible

            animator.apply {
                if (isVisible) {
                    start()
                } else {
                    finishAnimator()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ThrobberView"
        private const val DEFAULT_VALUE = 0
    }
}
