/*
 * Draws a horizontal trim control over a content area: a shaded trail shape between two drag
 * handles, dimmed areas outside the kept range, and a vertical line for the playback cursor.
 * Positions are held in pixels from contentAreaStart and are reported to listeners as percents of
 * contentAreaWidth, while setTrimPositionsRatio and setPlayerPosition take fractions from 0 to 1.
 * onSizeChanged must run first: it fixes the content area and resets both handles to the full
 * width and the cursor to 0. A touch starts one of the modes held in mode, moves a handle or the
 * cursor, and on up or cancel seeks the player and returns to static mode.
 */
package com.fenriro.sdk.veui.ui.widget.music

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Range
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import com.fenriro.sdk.ve.demo.R
import attrs.readDimensionPixelSize
import ui.music.OnTrimmerChangeListener
import ui.music.OnTrimmerCursorChangeListener
import kotlin.math.roundToInt

class MediaTrimmerView
constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Receives pausePlayback when the left handle is pressed, stopPlayback when the right one is,
    // applyRange on every handle move and release, and the drag start or end call when a handle is
    // released.
    var onTrimmerChangeListener: OnTrimmerChangeListener? = null
    // Receives the cursor percent on every draw, the scrub start and end calls, and onSeek when
    // any gesture is released.
    var onTrimmerCursorChangeListener: OnTrimmerCursorChangeListener? = null

    private var playerPointerWidth: Float
    private var playerPointerColor: Int
    // Left handle edge in pixels from contentAreaStart. While dragging it stays at or above 0 and
    // at or below trimEndPx - minRangePx.
    private var trimStartPx: Float = 0f
    // Left handle rectangle relative to the handle edge, spanning -pointerWidth to 0. The handle
    // therefore sits just outside the kept range, and the same rectangle serves as its touch area.
    private val leftPointerBounds: RectF = RectF()
    // Right handle edge in pixels from contentAreaStart; while dragging it is at most
    // contentAreaWidth.
    private var trimEndPx: Float = 0f
    // Right handle rectangle relative to the handle edge, spanning 0 to pointerWidth, so it lies
    // just right of the kept range.
    private val rightPointerBounds: RectF = RectF()
    // Smallest allowed span between the handles, in pixels. It is reset to 0 on each size change
    // and set from a fraction by setMinRangeRatio.
    @JvmField var minRangePx: Float = 0f
    // Largest allowed span between the handles. It is set to the full content width on each size
    // change and is not changed anywhere else in this class.
    private var maxRangePx: Float = 0f
    // Left edge of the area the handles move over: start padding plus one handle width, which
    // leaves room for the left handle drawn outside the range.
    var contentAreaStart: Float = 0f
        private set
    private var contentAreaEnd: Float = 0f
    private var contentAreaTop: Float = 0f
    private var contentAreaBottom: Float = 0f
    var contentAreaWidth: Float = 0f
        private set
    private val leftPointerDrawable: Drawable
    private val rightPointerDrawable: Drawable
    private val backgroundDrawable: Drawable
    private val fillPaint: Paint = Paint()
    private val pointerPaint: Paint = Paint()
    private var playerPositionPx = 0f
    // Cursor position as a percent of content width; for example, 480 px of 960 gives 50. Before
    // the first size change the width is 0, and the float division gives NaN.
    val playerPositionProgress: Float
        get() = playerPositionPx / contentAreaWidth * 100f
    // Pixel width that setPlayerPosition and setTrimPositionsRatio multiply their 0–1 fractions
    // by. It equals contentAreaWidth after each size change.
    private var maxProgressWidth = 0f
    // Hiding the handles also dims the whole content area in onDraw. It also turns every touch
    // into a scrub, because the hit tests check this flag.
    var trimPointersVisible: Boolean = true
        set(value) {
            field = value

            invalidate()
        }

    // Kept range in percents, the same values notifyTrimRange sends; for example, 240..720 px of
    // 960 gives 25..75.
    val rangePositionsProgress: Range<Float>
        get() = Range(
            trimStartPx / contentAreaWidth * 100f,
            trimEndPx / contentAreaWidth * 100f
        )
    // Current gesture, one of the TRANSITION_MODE constants. Only ACTION_DOWN in static mode picks
    // a new one, and up or cancel sets it back to static.
    var mode = TRANSITION_MODE_STATIC
        private set
    private val pointerWidth: Float
    // Used in onDraw as an inset from the top and bottom of the content area for the trail shape.
    private val timelineRectWidth: Int
    private val trailPaint: Paint = Paint()
    // Twice the vertical padding dimension; subtracted from the view height to give the handle
    // height.
    private val pointerVerticalPaddingTotal: Int
    // Fraction of the kept span used for the sloped left side of the trail. For example, 0.25 on a
    // 400 px span moves the top-left corner 100 px inward; rightSlopeRatio does the same on the
    // right.
    var leftSlopeRatio: Float = 0f
    var rightSlopeRatio: Float = 0f
    // X of the previous touch event; handle drags move by the difference from it.
    private var dragStartX: Float = 0f
    // X where the cursor line's 0 lies, set to contentAreaStart on each size change. Scrubbing
    // subtracts it from the touch x.
    private var pointerStartX: Float = 0f

    // Reads styled attributes, falling back to library dimens, colors and the shared handle
    // drawable, so both handles fall back to the same drawable. The TypedArray is recycled only
    // after the last read, and the paints are then set up from the values read.
    init {
        var ta =
            context.obtainStyledAttributes(attrs, R.styleable.MediaTrimmerView)
        playerPointerWidth =
            context.dimensionOrDefault(R.dimen.media_trimmer_player_pointer_width, ta, R.styleable.MediaTrimmerView_playerPointerWidth).toFloat()
        playerPointerColor = ta.getColor(
            R.styleable.MediaTrimmerView_playerPointerColor,
            Color.WHITE
        )
        pointerWidth =
            context.dimensionOrDefault(R.dimen.media_trimmer_pointer_width, ta, R.styleable.MediaTrimmerView_pointerWidth).toFloat()
        val fillColor = ta.getColor(
            R.styleable.MediaTrimmerView_fillColor,
            ContextCompat.getColor(context, R.color.black_a50)
        )
        leftPointerDrawable =
            ta.getDrawable(R.styleable.MediaTrimmerView_leftPointerDrawable)
                ?: ta.resources.getDrawable(R.drawable.bg_music_trimmer_pointer, null)
        rightPointerDrawable =
            ta.getDrawable(R.styleable.MediaTrimmerView_rightPointerDrawable)
                ?: ta.resources.getDrawable(R.drawable.bg_music_trimmer_pointer, null)
        // Drawn over the kept span between the handles when they are visible; falls back to plain
        // white.
        backgroundDrawable =
            ta.getDrawable(R.styleable.MediaTrimmerView_android_background) ?: ColorDrawable(Color.WHITE)
        timelineRectWidth = context.resources.getDimensionPixelSize(R.dimen.timeline_music_trimmer_rect_width)
        val color = ta.getColor(
            R.styleable.MediaTrimmerView_android_color,
            ContextCompat.getColor(context, R.color.black_a50)
        )
        pointerVerticalPaddingTotal =
            context.resources.getDimensionPixelSize(R.dimen.media_trimmer_vertical_padding) * 2
        ta.recycle()
        fillPaint.apply {
            style = Paint.Style.FILL
            this.color = fillColor
        }
        pointerPaint.apply {
            strokeWidth = playerPointerWidth
            this.color = playerPointerColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        trailPaint.apply {
            this.color = color
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Width of the kept span: the pointerWidth terms cancel, leaving trimEndPx - trimStartPx.
        val ratio = (trimEndPx + pointerWidth) - (trimStartPx + pointerWidth)
        val leftRange = leftSlopeRatio * ratio
        val rightRange = rightSlopeRatio * ratio

        val cornerRadius = timelineRectWidth.toFloat()

        // Trapezoid over the kept span. Its bottom corners sit at the handle edges, its top
        // corners are pulled inward by the slope ranges, and all corners are inset by cornerRadius
        // from top and bottom. Filling an open path closes it back to the first point.
        val path = Path().apply {
            moveTo(contentAreaStart + trimStartPx, contentAreaBottom - cornerRadius)
            lineTo(contentAreaStart + trimStartPx + leftRange, contentAreaTop + cornerRadius)
            lineTo(contentAreaStart + trimEndPx - rightRange, contentAreaTop + cornerRadius)
            lineTo(contentAreaStart + trimEndPx, contentAreaBottom - cornerRadius)
        }

        // Drawn before the dimmed areas and the background, so those paint on top of it where they
        // overlap.
        canvas.drawPath(path, trailPaint)
        if (trimPointersVisible) {

            // Dims the content to the left of the kept range; the next rectangle dims the content
            // to its right.
            canvas.drawRect(
                contentAreaStart,
                contentAreaTop,
                contentAreaStart + (trimStartPx),
                contentAreaBottom,
                fillPaint
            )
            canvas.drawRect(
                contentAreaStart + (trimEndPx),
                contentAreaTop,
                contentAreaEnd,
                contentAreaBottom,
                fillPaint
            )

            // These four values are passed to setBounds as left, top, right and bottom, in that
            // order, covering the kept span over the content height.
            val slideableTop = (trimStartPx + contentAreaStart).toInt()
            val slideableLeft = contentAreaTop.toInt()
            val slideableBottom = (contentAreaStart + trimEndPx).toInt()
            val slideableRight = contentAreaBottom.toInt()

            val drawable: Drawable = backgroundDrawable
            drawable.setBounds(
                slideableTop,
                slideableLeft,
                slideableBottom,
                slideableRight
            )
            drawable.draw(canvas)

            // Draw trim pointers
            val leftPointer: Drawable = leftPointerDrawable
            // Holds the right-hand drawable despite its name; it is drawn at the right handle edge
            // below.
            val leftPointerDrawable: Drawable = rightPointerDrawable
            val leftTop = contentAreaStart + (trimStartPx)
            val rightTop = contentAreaTop
            // The canvas is moved to the handle edge so the relative bounds from onSizeChanged
            // apply. As a result the left handle ends at the edge and extends to its left.
            canvas.withTranslation(leftTop, rightTop) {
                leftPointer.setBounds(
                    leftPointerBounds.left.roundToInt(),
                    leftPointerBounds.top.roundToInt(),
                    leftPointerBounds.right.roundToInt(),
                    leftPointerBounds.bottom.roundToInt()
                )
                leftPointer.draw(canvas)
            }
            // The right edge is truncated to a whole pixel before translating, while the left edge
            // is not.
            val rightLeft = (contentAreaStart + (trimEndPx)).toInt().toFloat()
            canvas.withTranslation(rightLeft, rightTop) {
                leftPointerDrawable.setBounds(
                    rightPointerBounds.left.roundToInt(),
                    rightPointerBounds.top.roundToInt(),
                    rightPointerBounds.right.roundToInt(),
                    rightPointerBounds.bottom.roundToInt()
                )

                leftPointerDrawable.draw(canvas)
            }
        } else {
            // With the handles hidden, the whole content area is dimmed.
            canvas.drawRect(
                contentAreaStart,
                contentAreaTop,
                contentAreaEnd,
                contentAreaBottom,
                fillPaint
            )
        }

        // The cursor line spans the full view height, not just the content area.
        val startX = pointerStartX + playerPositionPx
        canvas.drawLine(startX, 0f, startX, canvas.height.toFloat(), pointerPaint)

        // Reports on every draw, including draws caused by unrelated invalidations.
        onTrimmerCursorChangeListener?.onPlayerCursorChanged(playerPositionProgress)
    }

    // Recomputes the content area and resets the trim state, so earlier trim positions, the
    // minimum range and the cursor are lost on every size change. Example: width 1000, no padding
    // and pointerWidth 20 give a content area of 20..980, width 960, with handles at 0 and 960.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentAreaStart = paddingStart + pointerWidth
        contentAreaEnd = w - (paddingEnd + pointerWidth)
        contentAreaTop = paddingTop.toFloat()
        contentAreaBottom = h.toFloat() - paddingBottom
        contentAreaWidth = contentAreaEnd - contentAreaStart

        // Handle height is the view height minus the vertical padding on both sides. Handles start
        // at y 0 of the translated canvas, which is contentAreaTop.
        leftPointerBounds.set(-pointerWidth, 0f, 0f, (h - pointerVerticalPaddingTotal).toFloat())
        rightPointerBounds.set(0f, 0f, pointerWidth, (h - pointerVerticalPaddingTotal).toFloat())
        RectF(-pointerWidth / 2, 0f, pointerWidth / 2, h.toFloat())

        // Update pointers
        trimStartPx = 0f
        trimEndPx = contentAreaWidth
        minRangePx = 0f
        maxRangePx = contentAreaWidth
        playerPositionPx = 0f
        pointerStartX = contentAreaStart
        maxProgressWidth = contentAreaWidth
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The method returns true for every event, so the view keeps receiving the move and up
        // events of a gesture.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from taking over the gesture, for example to scroll, while the
                // user drags.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A new down event while a gesture is still marked active keeps the old mode.
                if (mode == TRANSITION_MODE_STATIC) {
                    val downX = event.x
                    val left = contentAreaStart + (trimStartPx)
                    val right = contentAreaStart + (trimEndPx)

                    // Hit ranges are the handle rectangles shifted to view x: the left handle
                    // covers left - pointerWidth to left, the right handle covers right to right +
                    // pointerWidth. The left one is tested first, so it wins where they meet.
                    val leftPointerX = (leftPointerBounds.left + left)..(leftPointerBounds.right + left)
                    val rightPointerX = (rightPointerBounds.left + right)..(rightPointerBounds.right + right)

                    if (trimPointersVisible && downX in leftPointerX) {
                        mode = TRANSITION_MODE_TRIM_LEFT_POINTER
                        onTrimmerChangeListener?.pausePlayback()
                    } else if (trimPointersVisible && downX in rightPointerX) {
                        mode = TRANSITION_MODE_TRIM_RIGHT_POINTER
                        onTrimmerChangeListener?.stopPlayback()
                    } else {
                        mode = TRANSITION_MODE_SCROLL
                        onTrimmerCursorChangeListener?.onScrubStarted()
                    }
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {

                when (mode) {
                    TRANSITION_MODE_TRIM_LEFT_POINTER -> {
                        // Moves by the distance since the last event, not to the absolute touch x.
                        trimStartPx += event.x - dragStartX
                        // Keep the start pointer inside the content and the range within min/max limits
                        trimStartPx = when {
                            trimStartPx < 0f -> 0f
                            // The checks run in order and the first match wins. Example with end
                            // 960, max 960 and min 96: a start dragged to 900 fails the first two
                            // tests and is clamped to 864.
                            trimStartPx < trimEndPx - maxRangePx -> trimEndPx - maxRangePx
                            trimStartPx > trimEndPx - minRangePx -> trimEndPx - minRangePx
                            else -> trimStartPx
                        }
                        // The cursor may not sit left of the kept range, so a handle passing it
                        // pushes the cursor along.
                        if (trimStartPx >= playerPositionPx) {
                            playerPositionPx = trimStartPx
                        }
                        // Sends the range with needSeek true on every move.
                        notifyTrimRange(true)
                    }

                    TRANSITION_MODE_TRIM_RIGHT_POINTER -> {
                        trimEndPx += event.x - dragStartX
                        // Keep the end pointer inside the content and the range within min/max limits
                        trimEndPx = when {
                            // Example with start 240 and min 96: an end dragged to 300 becomes
                            // 336, and one dragged to 1100 becomes 960, the content width.
                            trimEndPx < trimStartPx + minRangePx -> trimStartPx + minRangePx
                            trimEndPx > contentAreaWidth -> contentAreaWidth
                            trimEndPx > trimStartPx + maxRangePx -> trimStartPx + maxRangePx
                            else -> trimEndPx
                        }
                        // Mirrors the left case: the cursor is pulled back when the end passes it.
                        if (trimEndPx <= playerPositionPx) {
                            playerPositionPx = trimEndPx
                        }
                        notifyTrimRange(true)
                    }

                    TRANSITION_MODE_SCROLL -> {
                        // Scrubbing uses the absolute touch x rather than a distance, clamped to
                        // the kept range. For example, a touch at 520 with pointerStartX 20 and
                        // range 240..720 puts the cursor at 500.
                        playerPositionPx = ((event.x - pointerStartX).coerceAtLeast(trimStartPx).coerceAtMost(trimEndPx))
                    }
                }
                // Redraws after any move, which also reports the cursor through onDraw.
                invalidate()
                dragStartX = event.x
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Every gesture seeks the player to the cursor on release; handle gestures also
                // resend the range.
                when (mode) {
                    TRANSITION_MODE_TRIM_LEFT_POINTER -> {
                        seekPlayer()
                        notifyTrimRange(true)
                        onTrimmerChangeListener?.onTrimPointerDragStarted()
                    }

                    TRANSITION_MODE_TRIM_RIGHT_POINTER -> {
                        seekPlayer()
                        notifyTrimRange(true)
                        onTrimmerChangeListener?.onTrimPointerDragEnded()
                    }

                    TRANSITION_MODE_SCROLL -> {
                        seekPlayer()
                        onTrimmerCursorChangeListener?.onScrubEnded()
                    }
                }
                // Reset only after the listener calls above, so mode still holds the gesture's
                // value while they run.
                mode = TRANSITION_MODE_STATIC
                invalidate()
            }
        }

        // Recorded for every event, so the first move of a drag measures from the down point.
        dragStartX = event.x
        return true
    }

    /**
     * Sets the minimum width for the media's range to be trimmed.
     * The minimum range determines the smallest allowable span between
     * the start and end pointers of the trimmer.
     */
    fun setMinRangeRatio(percent: Float) {
        // Before layout the content width is 0, so the value is set after the next layout, once
        // onSizeChanged has run; a later size change resets it to 0. Example: 0.1 on 960 px gives
        // 96 px.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            minRangePx = (contentAreaWidth * percent)
        } else {
            doOnNextLayout {
                minRangePx = (contentAreaWidth * percent)
            }
        }
    }

    /**
     * Sets the color of the player pointer, which indicates
     * the current progress of playback.
     */
    fun setPlayerPointerColor(color: Int) {
        // Takes a color resource id, not a color value. No redraw is requested, so the change
        // shows on the next draw.
        playerPointerColor = ContextCompat.getColor(context, color)
        pointerPaint.color = playerPointerColor
    }

    /**
     * Sets the width of the player pointer, which indicates
     * the current progress of playback.
     */
    fun setPlayerPointerWidth(width: Int) {
        // Takes a dimension resource id; like the color setter, it does not request a redraw.
        playerPointerWidth = context.resources.getDimensionPixelSize(width).toFloat()
        pointerPaint.strokeWidth = playerPointerWidth
    }

    /**
     * Sets the position of the player on the timeline.
     * This function allows programmatically adjusting the position
     * of the player, typically as playback progresses.
     */
    fun setPlayerPosition(newPosition: Float) {
        // Ignored during any gesture, so playback updates do not move the cursor under the finger.
        // The fraction is not clamped to the kept range; for example, 0.5 of 960 puts the cursor
        // at 480.
        if (mode == TRANSITION_MODE_STATIC) {
            playerPositionPx = (maxProgressWidth * newPosition)
            invalidate()
        }
    }

    /**
     * Updates the start and end pointer positions of the media trimmer.
     * The positions are provided as ratios of the content width.
     */
    fun setTrimPositionsRatio(progressRange: Range<Float>) {
        // Takes fractions from 0 to 1 and reports percents through notifyTrimRange without a seek;
        // for example, 0.25..0.75 on 960 px gives 240..720 px and 25..75. Before layout the work
        // waits for the next layout, so maxProgressWidth is known. The values are not clamped to
        // the min and max range.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            trimStartPx = (progressRange.lower * maxProgressWidth)
            trimEndPx = (progressRange.upper * maxProgressWidth)
            notifyTrimRange(false)
            invalidate()
        } else {
            doOnNextLayout {
                trimStartPx = (progressRange.lower * maxProgressWidth)
                trimEndPx = (progressRange.upper * maxProgressWidth)
                notifyTrimRange(false)
                invalidate()
            }
        }
    }

    private fun seekPlayer() {
        // Sends the cursor as a percent of content width.
        onTrimmerCursorChangeListener?.onSeek(playerPositionProgress)
    }

    // needSeek is passed to applyRange unchanged: true from touch handling, false from
    // setTrimPositionsRatio.
    private fun notifyTrimRange(needSeek: Boolean) {
        onTrimmerChangeListener?.run {
            applyRange(
                Range(
                    trimStartPx / contentAreaWidth * 100f,
                    trimEndPx / contentAreaWidth * 100f
                ),
                needSeek
            )
        }
    }

    // Gesture modes stored in mode.
    companion object {
        const val TRANSITION_MODE_STATIC = 0
        const val TRANSITION_MODE_TRIM_LEFT_POINTER = 1
        const val TRANSITION_MODE_TRIM_RIGHT_POINTER = 2
        const val TRANSITION_MODE_SCROLL = 3
    }
}

/** The dimension at [index] of [array] in pixels, or the dimension resource [defaultRes] when the attribute is not set. */
private fun android.content.Context.dimensionOrDefault(defaultRes: Int, array: android.content.res.TypedArray, index: Int): Int =
    readDimensionPixelSize(this, defaultRes, array, index)
