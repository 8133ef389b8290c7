/*
 * Draws an audio trim selector: a dimmed content area, a highlighted selected range with a drag
 * handle at each end, and a vertical playback cursor. It also turns touches into range and cursor
 * changes. Positions are held in pixels relative to the content area, which onSizeChanged derives
 * from padding and handle width, and are reported as 0–100 percentages of that width. A gesture
 * picks a mode on ACTION_DOWN, updates trimStart, trimEnd or playerPosition on each ACTION_MOVE,
 * then seeks the player and resets the mode on release. The cursor listener is cast to
 * TrimmerCursorChangeHandler to reach a view model whose player and cursor time are written
 * directly.
 */
package com.fenriro.android.sdk.ve.timeline.music.widget

import a1.resolveDimension

import a4.TrimmerAudioPlayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Range
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import androidx.core.view.doOnLayout

import c4.TimeMsPerPixelProperty
import c4.TrimmerCursorChangeListener

import com.fenriro.sdk.ve.demo.R

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import z3.TrimmerCursorChangeHandler

private const val RECT_WIDTH_RES = R.dimen.timeline_music_trimmer_rect_width

@SuppressLint("CustomViewStyleable")
class MediaTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : View(
    context,
    attrs,
    0
) {

    /**
     * Chosen on ACTION_DOWN and reset to MODE_NONE on ACTION_UP or ACTION_CANCEL. A new
     * ACTION_DOWN only picks a mode while it is MODE_NONE.
     */
    var mode = MODE_NONE

        private set

    /**
     * Width of each handle. The content area is inset by this amount on both sides so the handles
     * fit outside the range.
     */
    private val pointerWidth: Float
    private var playerPointerWidth: Float
    private var playerPointerColor: Int
    /**
     * Twice the dimension resource. Subtracting it from the view height gives the handle height,
     * so the handles are shorter than the view by that amount.
     */
    private val verticalPadding: Int

    private val rightPointerDrawable: Drawable
    private val leftPointerDrawable: Drawable

    private val rangePaint: Paint
    private val rangeDrawable: Drawable

    /**
     * Handle bounds relative to the handle's anchor x: the left handle spans from -pointerWidth to
     * 0 and the right one from 0 to pointerWidth, so both sit outside the selected range. Used
     * both for drawing and for hit testing.
     */
    private val leftPointerRect: RectF = RectF()
    private val rightPointerRect: RectF = RectF()

    private val cursorPaint: Paint
    private val fillPaint: Paint

    /**
     * Takes a 0–1 ratio scaled by progressScale; for example, 0.5 on a 400 px content area puts
     * the cursor at 200 px.
     */
    fun setPlayerPosition(percent: Float) {
        // External position updates are ignored while the user is dragging
        if (mode == MODE_NONE) {
            playerPosition = percent * progressScale
            invalidate()
        }
    }

    var trimPointersVisible = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Deferred with doOnLayout so progressScale is known; otherwise onSizeChanged would reset the
     * values. Reports the change with fromUser false.
     */
    fun setTrimPositionsRatio(progressRange: Range<Float>) = doOnLayout {
        trimStart = progressRange.lower * progressScale
        trimEnd = progressRange.upper * progressScale
        notifyRangeChanged(false)
        invalidate()
    }

    /**
     * Percent of the content width, 0–100, whereas the setters above take 0–1 ratios.
     */
    val rangePositionsProgress: Range<Float>
        get() = Range(
            trimStart / contentAreaWidth * 100,
            trimEnd / contentAreaWidth * 100
        )


    val playerPositionProgress: Float
        get() = playerPosition / contentAreaWidth * 100

    /**
     * Also deferred until layout because contentAreaWidth is zero before then; for example, ratio
     * 0.1 on 400 px forces a range of at least 40 px.
     */
    fun setMinRangeRatio(ratio: Float) = doOnLayout { minRangeWidth = contentAreaWidth * ratio }

    /**
     * Inset of the range shape from the content area's top and bottom edges.
     */
    private val rectWidth: Int
    /**
     * X of the previous touch event, updated at the end of every event, so each ACTION_MOVE
     * applies only the delta since the last event.
     */
    var lastTouchX = 0f

    /**
     * Pixel offsets from contentAreaStart; they are kept within 0..contentAreaWidth by the drag
     * clamps.
     */
    var trimStart = 0f
    var trimEnd = 0f

    /**
     * Limits on trimEnd - trimStart during drags; onSizeChanged resets them to 0 and the full
     * width.
     */
    var minRangeWidth = 0f
    var maxRangeWidth = 0f


    /**
     * Cursor pixel offset from contentAreaStart; drags keep it within trimStart..trimEnd.
     */
    private var playerPosition = 0f


    var onTrimmerChangeListener: TimeMsPerPixelProperty? = null
    var onTrimmerCursorChangeListener: TrimmerCursorChangeListener? = null

    /**
     * Recomputed in onSizeChanged; all trim and cursor offsets are measured from contentAreaStart.
     */
    var contentAreaWidth = 0f
    var contentAreaStart = 0f
    var contentAreaEnd = 0f
    var contentAreaTop = 0f
    var contentAreaBottom = 0f

    /**
     * Equals contentAreaStart after sizing; it converts the cursor offset to a view x and back.
     */
    var cursorOffset = 0f
    /**
     * Equals contentAreaWidth after sizing; it turns incoming 0–1 ratios into pixels.
     */
    var progressScale = 0f
    /**
     * Fractions of the range width by which the top corners of the range shape are pulled inward.
     * With both at zero the shape is a rectangle.
     */
    var startSlope = 0f
    var endSlope = 0f

    init {
        // Each styled attribute falls back to a resource or color default when absent; the array
        // is recycled once all values are read.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MediaTrimmerView)
        playerPointerWidth = resolveDimension(
            context,
            R.dimen.media_trimmer_player_pointer_width,
            attributes,
            R.styleable.MediaTrimmerView_playerPointerWidth
        )
        playerPointerColor = attributes.getColor(R.styleable.MediaTrimmerView_playerPointerColor, Color.WHITE)
        pointerWidth = resolveDimension(
            context,
            R.dimen.media_trimmer_pointer_width,
            attributes,
            R.styleable.MediaTrimmerView_pointerWidth
        )
        val fillColor = attributes.getColor(
            R.styleable.MediaTrimmerView_contentBackgroundColor,
            ContextCompat.getColor(
                context,
                R.color.black_a50
            )
        )

        // Both handles share the same default drawable when no attribute is given.
        rightPointerDrawable = attributes.getDrawable(R.styleable.MediaTrimmerView_rightPointerDrawable)
            ?: attributes.resources.getDrawable(R.drawable.bg_music_trimmer_pointer, null)

        leftPointerDrawable = attributes.getDrawable(R.styleable.MediaTrimmerView_leftPointerDrawable)
            ?: attributes.resources.getDrawable(R.drawable.bg_music_trimmer_pointer, null)

        rangeDrawable = attributes.getDrawable(R.styleable.MediaTrimmerView_rangeDrawable)
            ?: ColorDrawable(Color.WHITE)
        rectWidth = context.resources.getDimensionPixelSize(RECT_WIDTH_RES)
        val rangeColor = attributes.getColor(
            R.styleable.MediaTrimmerView_rangeBorderColor,
            ContextCompat.getColor(
                context,
                R.color.black_a50
            )
        )

        verticalPadding =
            2 * context.resources.getDimensionPixelSize(R.dimen.media_trimmer_vertical_padding)

        attributes.recycle()

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = fillColor
        }

        cursorPaint = Paint().apply {
            strokeWidth = playerPointerWidth
            color = playerPointerColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        rangePaint = Paint().apply {
            color = rangeColor
            style = Paint.Style.FILL
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The pointerWidth terms cancel, so this is simply trimEnd - trimStart.
        val width = trimEnd + pointerWidth - (trimStart + pointerWidth)
        val endOffset = width * startSlope
        val startOffset = width * endSlope

        // Trapezoid from the bottom at trimStart, up to the top inset by endOffset, across, and
        // down at trimEnd. Filling closes it back to the start. For example, width 200 with
        // startSlope 0.1 moves the upper-left corner 20 px right.
        val rangeShapePath = Path()
        rangeShapePath.moveTo(contentAreaStart + trimStart, contentAreaBottom - rectWidth)
        rangeShapePath.lineTo(
            contentAreaStart + trimStart + endOffset,
            contentAreaTop + rectWidth
        )
        rangeShapePath.lineTo(
            contentAreaStart + trimEnd - startOffset,
            contentAreaTop + rectWidth
        )
        rangeShapePath.lineTo(contentAreaStart + trimEnd, contentAreaBottom - rectWidth)

        canvas.drawPath(rangeShapePath, rangePaint)

        // Draw order matters: the dimmed sides and range drawable go first so the handles are
        // painted over them.
        if (trimPointersVisible) {
            // dim the area before the trim start
            canvas.drawRect(
                contentAreaStart,
                contentAreaTop,
                (contentAreaStart + trimStart),
                contentAreaBottom,
                fillPaint,
            )
            // dim the area after the trim end
            canvas.drawRect(
                (contentAreaStart + trimEnd),
                contentAreaTop,
                contentAreaEnd,
                contentAreaBottom,
                fillPaint,
            )
            // draw the selected range background
            rangeDrawable.setBounds(
                (contentAreaStart + trimStart).toInt(),
                contentAreaTop.toInt(),
                (contentAreaStart + trimEnd).toInt(),
                contentAreaBottom.toInt()
            )
            rangeDrawable.draw(canvas)

            //draw left trim pointer
            canvas.withTranslation(
                (contentAreaStart + trimStart),
                contentAreaTop
            ) {
                // After the translation, the left handle's bounds run from -pointerWidth to 0,
                // placing it just left of trimStart.
                leftPointerDrawable.setBounds(
                    leftPointerRect.left.roundToInt(),
                    leftPointerRect.top.roundToInt(),
                    leftPointerRect.right.roundToInt(),
                    leftPointerRect.bottom.roundToInt()
                )
                leftPointerDrawable.draw(this)
            }
            //draw right trim pointer
            canvas.withTranslation(
                (contentAreaStart + trimEnd).toInt().toFloat(),
                contentAreaTop
            ) {
                // The right handle's x is truncated to a whole pixel before the translation,
                // unlike the left handle.
                rightPointerDrawable.setBounds(
                    rightPointerRect.left.roundToInt(),
                    rightPointerRect.top.roundToInt(),
                    rightPointerRect.right.roundToInt(),
                    rightPointerRect.bottom.roundToInt()
                )
                rightPointerDrawable.draw(this)
            }
        } else {
            // mask the whole content area when the trim pointers are hidden
            canvas.drawRect(
                contentAreaStart,
                contentAreaTop,
                contentAreaEnd,
                contentAreaBottom,
                fillPaint
            )
        }

        // The cursor spans the full view height, not just the content area, and is drawn last so
        // it stays on top.
        val cursorX = (cursorOffset + playerPosition)
        canvas.drawLine(
            cursorX,
            0f,
            cursorX,
            height.toFloat(),
            cursorPaint
        )

        // Every redraw writes the cursor time into the view model: the percent times the source
        // duration over 100, rounded. For example, 50% of 30000 ms gives 15000. A missing music
        // effect yields 0. The listener must be a TrimmerCursorChangeHandler or the cast throws.
        onTrimmerCursorChangeListener?.let { listener ->
            val percent = playerPositionProgress
            val editorState = (listener as TrimmerCursorChangeHandler).fragment.viewModel
            val durationMs = editorState.musicEffect.value?.sourceDurationMs ?: 0L
            editorState.cursorPositionMs.value = (percent * durationMs / 100f).roundToLong()
        }

    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Handle width is reserved on both sides; for example, w 460 with no padding and
        // pointerWidth 30 gives a content area from 30 to 430, 400 px wide.
        contentAreaStart = paddingStart.toFloat() + pointerWidth
        contentAreaEnd = w.toFloat() - (paddingEnd + pointerWidth)
        contentAreaTop = paddingTop.toFloat()
        contentAreaBottom = h.toFloat() - paddingBottom

        contentAreaWidth = contentAreaEnd - contentAreaStart

        leftPointerRect.set(
            -pointerWidth,
            0f,
            0f,
            ((h - verticalPadding).toFloat())
        )
        rightPointerRect.set(
            0f,
            0f,
            pointerWidth,
            ((h - verticalPadding).toFloat())
        )
        val touchPointerRect = RectF(-pointerWidth / 2, 0f, pointerWidth / 2, h.toFloat())

        // Any size change resets the range to the full width and the cursor to the start,
        // discarding earlier state; this is why the ratio setters wait for layout.
        trimStart = 0f
        trimEnd = contentAreaWidth
        minRangeWidth = 0f
        maxRangeWidth = contentAreaWidth
        playerPosition = 0f
        cursorOffset = contentAreaStart.toFloat()
        progressScale = contentAreaEnd - contentAreaStart
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors such as scroll containers from taking over the gesture once it
                // starts here.
                parent?.requestDisallowInterceptTouchEvent(true)
                if (mode == MODE_NONE) {
                    val x = event.x
                    // The left handle is tested first, so it wins where both handle areas overlap.
                    // A touch anywhere else, including outside the range, drags the cursor, which
                    // only moves on the following ACTION_MOVE.
                    mode = when {
                        trimPointersVisible &&
                                (x >= (contentAreaStart + trimStart) + leftPointerRect.left &&
                                        x <= (contentAreaStart + trimStart) + leftPointerRect.right) -> {
                            MODE_MOVE_START
                        }

                        trimPointersVisible &&
                                (x >= (contentAreaStart + trimEnd) + rightPointerRect.left &&
                                        x <= (contentAreaStart + trimEnd) + rightPointerRect.right) -> {
                            MODE_MOVE_END
                        }

                        else -> {
                            MODE_MOVE_PLAYER
                        }
                    }

                    when (mode) {
                        MODE_MOVE_START -> onTrimmerChangeListener?.onStartPointerPressed()
                        MODE_MOVE_END -> onTrimmerChangeListener?.onEndPointerPressed()
                        // Starts a seek on the player reached through the cast handler; the
                        // matching onSeekFinished comes on release.
                        MODE_MOVE_PLAYER -> onTrimmerCursorChangeListener?.run {
                            val handle = (this as TrimmerCursorChangeHandler).fragment.viewModel.player
                                    as TrimmerAudioPlayer
                            handle.onSeekStarted()
                        }
                    }
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                when (mode) {
                    MODE_MOVE_START -> {
                        // Adds the finger's x delta, then clamps: the first matching case wins.
                        // For example, with trimEnd 300 and minRangeWidth 40, a trimStart of 280
                        // becomes 260.
                        trimStart += event.x - lastTouchX
                        //correct range
                        trimStart = when {
                            trimStart < 0 -> 0f
                            trimStart < trimEnd - maxRangeWidth -> trimEnd - maxRangeWidth
                            trimStart > trimEnd - minRangeWidth -> trimEnd - minRangeWidth
                            else -> trimStart
                        }
                        // Pushes the cursor forward so it never falls before the new start.
                        playerPosition = max(playerPosition, trimStart)
                        notifyRangeChanged(true)
                    }

                    MODE_MOVE_END -> {
                        //calculate new values
                        trimEnd += event.x - lastTouchX
                        //correct range
                        trimEnd = when {
                            // The maximum-width case is also capped at the content width, so the
                            // end never passes the right edge.
                            trimEnd < trimStart + minRangeWidth -> trimStart + minRangeWidth
                            trimEnd > trimStart + maxRangeWidth -> min(trimStart + maxRangeWidth, contentAreaWidth)
                            trimEnd > contentAreaWidth -> contentAreaWidth
                            else -> trimEnd
                        }
                        // keep the player pointer inside the range
                        playerPosition = min(playerPosition, trimEnd)

                        notifyRangeChanged(true)
                    }

                    MODE_MOVE_PLAYER -> {
                        // Uses the absolute touch x rather than a delta, clamped to the selected
                        // range.
                        playerPosition = min(max(event.x - cursorOffset, trimStart), trimEnd)
                    }
                }

                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when (mode) {
                    MODE_MOVE_START -> {
                        // Each release seeks first, so the player matches the cursor, which a
                        // handle drag may have pushed along.
                        seekPlayerToCursor()
                        notifyRangeChanged(true)
                        onTrimmerChangeListener?.onStartPointerReleased()
                    }

                    MODE_MOVE_END -> {
                        seekPlayerToCursor()
                        notifyRangeChanged(true)
                        onTrimmerChangeListener?.onEndPointerReleased()
                    }

                    MODE_MOVE_PLAYER -> {
                        seekPlayerToCursor()
                        onTrimmerCursorChangeListener?.run {
                            val handle = (this as TrimmerCursorChangeHandler).fragment.viewModel.player
                                    as TrimmerAudioPlayer
                            handle.onSeekFinished()
                        }
                    }
                }
                // Reset on every release or cancel so the next ACTION_DOWN can choose a new mode
                // and setPlayerPosition is accepted again.
                mode = MODE_NONE
                invalidate()
            }

            else -> {}
        }
        lastTouchX = event.x

        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true
    }

    private fun seekPlayerToCursor() {
        onTrimmerCursorChangeListener?.run {
            // The percentage is rounded to a whole number before scaling, so seeks land on 1%
            // steps of the duration. For example, 200 px of 400 gives 50, and then 50 * 30000 /
            // 100 gives 15000.
            val positionRatio = (playerPosition / contentAreaWidth) * 100
            val editorState = (this as TrimmerCursorChangeHandler).fragment.viewModel
            val handle = editorState.player as TrimmerAudioPlayer
            handle.mediaPlayer?.seekTo(positionRatio.roundToInt() * handle.durationMs / 100, MediaPlayer.SEEK_CLOSEST)
        }
    }

    private fun notifyRangeChanged(isPlayerAlsoChanged: Boolean) {
        // Sends the range as 0–100 percentages; fromUser is true for drags and false for
        // programmatic updates.
        onTrimmerChangeListener?.onRangeChanged(
            Range(
                trimStart / contentAreaWidth * 100,
                trimEnd / contentAreaWidth * 100
            ), isPlayerAlsoChanged
        )
    }

    fun setPlayerPointerWidth(
        @DimenRes
        width: Int,
    ) {
        // Updates the stored width and the paint; the new width shows on the next draw.
        playerPointerWidth = context.resources.getDimensionPixelSize(width)
            .toFloat()

        cursorPaint.strokeWidth = playerPointerWidth
    }

    fun setPlayerPointerColor(@ColorRes color: Int) {
        playerPointerColor = ContextCompat.getColor(context, color)
        cursorPaint.color = playerPointerColor
    }

    companion object {
        private const val MODE_NONE = 0
        private const val MODE_MOVE_START = 1
        private const val MODE_MOVE_END = 2
        private const val MODE_MOVE_PLAYER = 3
    }
}
