/*
 * Draws a rounded track with the recorded part filled, evenly spaced tick segments and a draggable
 * vertical pointer. The pointer's x maps to a requested duration between minDurationMs and
 * maxDurationMs. Touch moves the pointer, clamped between the recorded position and the right
 * edge, and each move or release reports the requested duration to onActionCallback. After the
 * first layout the pointer starts at the right edge and the callback is told the resulting
 * duration. Setting the min, max or recorded duration redraws the view.
 */
package com.fenriro.sdk.cameraui.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import app.camera.timeline.TimelineCallback
import attrs.AttrIds
import com.fenriro.sdk.ve.demo.R
import kotlin.math.max
import kotlin.math.min

class VideoDurationTimeline : View {

    /**
     * Property initializers run before this body, so the paints already exist when their colors
     * are set here. The layout callback waits because width is still 0 during construction.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        doOnLayout {
            pointerX = width.toFloat()
            notifyDurationChanged()
        }

        context.obtainStyledAttributes(
            attrs,
            AttrIds.tertiaryAttrs
        ).run {
            trackPaint.color = getColor(3,
                ContextCompat.getColor(context, R.color.black50)
            )
            progressPaint.color = getColor(9,
                ContextCompat.getColor(context, R.color.white90)
            )

            segmentWidth = getDimension(
                8,
                context.resources.getDimension(R.dimen.video_duration_timeline_line_width)
            )

            // Fraction of the view height that each tick segment takes, vertically centered in
            // onDraw.
            barHeightRatio = getFloat(6, 0.2f)

            // Must not be 0, because onDraw divides the duration range by it as a Long, which
            // would throw.
            segmentDurationMs = getInt(7, 1000).toLong()

            emptySegmentPaint.color = getColor(4,
                ContextCompat.getColor(context, R.color.neutralLight)
            )

            filledSegmentPaint.color = getColor(10,
                ContextCompat.getColor(context, R.color.white50)
            )

            val pointerWidth = getDimension(
                2,
                context.resources.getDimension(R.dimen.video_duration_timeline_pointer_width)
            )

            val pointerColor = getColor(
                1,
                ContextCompat.getColor(context, R.color.white)
            )

            pointerPaint.strokeWidth = pointerWidth
            pointerPaint.color = pointerColor

            cornerRadius = getDimension(
                0,
                context.resources.getDimension(R.dimen.video_duration_timeline_corner_radius)
            )

            disabledAlpha = getFloat(5, 0.5f)

            recycle()
        }
    }

    private val trackPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val emptySegmentPaint: Paint = Paint().apply { isAntiAlias = true }
    private val filledSegmentPaint: Paint = Paint().apply { isAntiAlias = true }
    private val pointerPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private var pointerX = 0.0f
    private val segmentWidth: Float
    private val barHeightRatio: Float
    private val segmentDurationMs: Long
    private val cornerRadius: Float
    private val disabledAlpha: Float
    var minDurationMs = 0L
        set(value) {
            field = value
            invalidate()
        }
    var maxDurationMs = 0L
        set(value) {
            field = value
            invalidate()
        }
    var recordedDurationMs = 0L
        set(value) {
            field = value
            invalidate()
        }

    var onActionCallback: TimelineCallback? = null

    /**
     * Example: width 1000, min 3000, max 60000 and the pointer at 333 give 333 × 57000 / 1000 =
     * 18981. Adding 3000 gives 21981, which is floored to 21900.
     */
    val requestedDurationMs: Long
        get() = (((pointerX * (maxDurationMs - minDurationMs)) / width).toLong() + minDurationMs)
            .let { it / 100 * 100 } // round down to the nearest 100 milliseconds

    /**
     * Maps a time counted from minDurationMs, not an absolute time, onto the width: with width
     * 1000 and a range of 57000, 12000 maps to about 210.5. Returns 0 while maxDurationMs is 0.
     */
    fun timeToX(time: Long) = if (maxDurationMs == 0L) 0f else time * (width.toFloat() / (maxDurationMs - minDurationMs))

    private val outlinePath = Path()

    override fun onDraw(canvas: Canvas) {
        val progressRight = timeToX(max(recordedDurationMs - minDurationMs, 0L))

        val progressBackgroundPath = Path()
        val progressPath = Path().apply {
            addRect(0f, 0f, progressRight, canvas.height.toFloat(), Path.Direction.CW)
        }
        progressBackgroundPath.addPath(outlinePath)
        // Keeps only the part of the progress rectangle inside the rounded outline, so the fill
        // follows the corners.
        progressBackgroundPath.op(progressPath, outlinePath, Path.Op.INTERSECT)
        canvas.drawPath(progressBackgroundPath, progressPaint)
        // The track paint covers the whole outline and is drawn after the fill, on top of it.
        canvas.drawPath(outlinePath, trackPaint)

        val paintWidth = pointerPaint.strokeWidth

        // One tick per segment duration plus one: a range of 57000 with 1000 ms gives 58.
        val segmentsCount: Int = (((maxDurationMs - minDurationMs) / segmentDurationMs).toInt()) + 1
        val segmentsSelectionWidth = canvas.width.toFloat()
        // Spreads the width left after the ticks across the gaps between them. With fewer than
        // three ticks the loop below draws nothing.
        val segmentsSpacing = ((segmentsSelectionWidth - segmentsCount * segmentWidth) / (segmentsCount - 1))
        val segmentHeight = canvas.height * barHeightRatio
        val segmentTopOffset = (canvas.height.toFloat() - segmentHeight) / 2
        val segmentBottomOffset = segmentTopOffset + segmentHeight

        // Draw all segments except the first and last ones
        for (index in 1 until segmentsCount - 1) {
            // Each tick is shifted right by the pointer stroke width as well as by its index.
            val left = index * segmentWidth + index * segmentsSpacing + paintWidth
            val right = left + segmentWidth

            // A tick is filled only once its whole right edge lies within the recorded progress.
            val segmentPaint = when (right <= progressRight) {
                true -> filledSegmentPaint
                else -> emptySegmentPaint
            }

            canvas.drawRect(left, segmentTopOffset, right, segmentBottomOffset, segmentPaint)
        }

        val pointerWidth = pointerPaint.strokeWidth
        val pointerHalfWidth: Float = pointerWidth / 2
        // Example: width 1000, stroke 8 and the pointer at 1000 give min(1004, 992) = 992, so the
        // line never crosses the right edge.
        val pointerLeft: Float = min(pointerX + pointerHalfWidth, canvas.width - pointerWidth)

        // The line runs from half a stroke below the top to half a stroke above the bottom, so the
        // round caps are not cut off.
        canvas.drawLine(
            pointerLeft,
            pointerHalfWidth,
            pointerLeft,
            canvas.height - pointerHalfWidth,
            pointerPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        outlinePath.reset()
        outlinePath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, events are consumed without moving the pointer.
        if (!isEnabled) {
            return true
        }

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Stops parents such as scrolling containers from taking over the drag once it has
            // started.
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                pointerX = event.x

                // The pointer cannot go left of the x that timeToX gives for the recorded
                // duration past minDurationMs, nor past the right edge.
                val minX = when (recordedDurationMs) {
                    0L -> 0f
                    else -> timeToX(max(recordedDurationMs - minDurationMs, 0L))
                }
                // Example: recorded 15000 with min 3000, max 60000 and width 1000 gives a limit of
                // about 210.5, so a touch at 100 lands there. With nothing recorded the pointer
                // can reach 0.
                pointerX = minOf(maxOf(pointerX, minX), width.toFloat())

                notifyDurationChanged()
            }
            MotionEvent.ACTION_UP -> {
                // Release only reports the duration; the pointer stays where the last move left
                // it.
                notifyDurationChanged()
            }
            else -> {
            }
        }
        invalidate()
        // Always true so the view keeps receiving the rest of the gesture.
        return true
    }

    private fun notifyDurationChanged() {
        // Does nothing when no callback is set. The duration is recomputed from pointerX on every
        // call.
        onActionCallback?.also { callback ->
            requestedDurationMs.also { durationMs ->
                callback.updateCurrentDurationLabel(durationMs)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Dims the whole view to disabledAlpha while disabled and restores full opacity when
        // enabled.
        alpha = if (enabled) 1.0f else disabledAlpha
    }
}
