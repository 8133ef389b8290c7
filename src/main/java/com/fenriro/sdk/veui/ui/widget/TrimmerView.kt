/*
 * Draws a horizontally scrollable strip of video thumbnails with two draggable pointers that mark
 * a selected range, dims the thumbs outside that range, and draws a line for the player position.
 * Touches either move a pointer, move the player line, or scroll the strip, and a fling keeps
 * scrolling through the Scroller that dispatchDraw reads each frame. Positions are kept as pixel
 * offsets from the image area's left edge and turned into times with the durations from setParams.
 * onSizeChanged must run before drawing or touching, because it builds the geometry and the
 * pointer rects and asks the view model for thumbnails. setParams must also run first, because a
 * zero video duration turns off both drawing and touch handling, and every change of the selection
 * is sent to the view model through applySelection.
 */
package com.fenriro.sdk.veui.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Range
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import app.compat.TrimActionCallback
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ThumbsConfig
import com.bumptech.glide.c_2
import app.editor7.TrimmerParams
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.styleables.StyleableAttrs
import app.trimmer.TrimmerListener

/**
 * Video trimmer view which used to trim and preview videos in some range.
 */
class TrimmerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Copies of the size passed to onSizeChanged, which the drawing code reads.
     */
    private var height: Int = 0
    private var width: Int = 0
    /**
     * Set in onSizeChanged to 0.8 of thumbHeight, and zero until then.
     */
    private var thumbWidth: Int = 0
    private val thumbHeight: Int
    /**
     * The number of whole thumbs that fit between the two pointer side areas and their margins; it
     * goes to the view model in ThumbsConfig.
     */
    private var thumbCount: Int = 0
    /**
     * Read from outside in applySelection to place the current time label above a pointer.
     */
    var imageAreaWidth: Int = 0
        private set
    var imageAreaStart: Int = 0
        private set
    private var imageAreaEnd: Int = 0

//    Trimmer view mode
    var mode: Int = 0 // default mode
        private set

//    Thumbs scrollOffset. Real offset used in view
    @JvmField var scrollOffset = 0 //left side is 0
    /**
     * The pointer positions in pixels, measured from paddingStart, so 0 is the left edge of the
     * image area and contentWidth is its right edge.
     */
    private var leftOffset = 0 // offset of left selected area
    private var rightOffset = 0 // offset of right selected area
    /**
     * Measured from paddingStart like the pointers; the line is drawn at lineOffset +
     * playerOffset.
     */
    private var playerOffset = 0 // offset of player position

    /**
     * Zero until setParams supplies a value; while it is zero, dispatchDraw draws only the
     * children and onTouchEvent ignores touches.
     */
    private var videoDuration = 0L // full video duration in micros
    /**
     * The span of video that the contentWidth pixels of the image area stand for; every
     * pixel-to-time conversion divides by it.
     */
    private var duration = 0L // micros screen duration
    /**
     * drawThumbs draws the last thumb at this fraction of its width, and setParams takes the rest
     * off totalThumbsWidth.
     */
    private var startFraction = 0.0 // visible fraction of the last thumb
    private var paddingStart = 0
    private var contentWidth = 0 // width of the image area
    /**
     * Together these bound the distance between the pointers: onSizeChanged sets them to
     * contentWidth and a quarter of it, and setParams recomputes them from durations.
     */
    private var maxSelectionWidth = 0
    private var minSelectionGap = 0

    /**
     * After layout, lineOffset equals paddingStart and sliderWidth equals contentWidth.
     */
    private var lineOffset = 0
    private var sliderWidth = 0
    /**
     * Equals totalThumbsWidth - imageAreaWidth, the scroll that brings the end of the last thumb
     * to the end of the image area.
     */
    @JvmField var maxScrollOffset = 0
    private var totalThumbsWidth = 0

    /**
     * Entries may be null; drawThumbs then draws the last bitmap or the placeholder in their
     * place.
     */
    private var thumbs: List<Bitmap?> = emptyList()
    /**
     * Holds the thumb size, with width and height swapped for quarter turns; drawThumbs takes its
     * scale factors from it.
     */
    private val thumbsRect: RectF = RectF()
    private val thumbsPaint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val stateColorPaint: Paint = Paint().apply {
        color = Color.WHITE
    }
    private val playerLinePaint: Paint
    private val overlayPaint: Paint
    private val borderPaint: Paint
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * Filled by the fling handler and stepped in dispatchDraw, which copies currX into
     * scrollOffset.
     */
    @JvmField val scroller = Scroller(context)
    /**
     * A rounded rectangle around the image area, rebuilt in onSizeChanged and used to clip the
     * thumbs and the overlays.
     */
    private val clipPath = Path()
    /**
     * Setting a rotation rebuilds thumbsRect, so the scale in drawThumbs follows the new
     * orientation, then redraws.
     */
    var thumbsRotation: Rotation = Rotation.ROTATION_0
        set(value) {
            field = value
            updateThumbRect(value)
            invalidate()
        }

    /**
     * A 1x1 bitmap drawn only when both the thumb and the last thumb in the list are null.
     */
    private val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val borderColor: Int
    @ColorInt
    private val activeColor: Int
    @ColorInt
    private val inactiveColor: Int
    private val borderMargin: Int
    private val sideRectWidth: Int
    private val blackLineHeight: Int
    private val baseLineY: Float
    private val viewHeight: Int
    /**
     * Created in onSizeChanged; dispatchDraw and onTouchEvent read them, so reading them before
     * the first layout throws UninitializedPropertyAccessException.
     */
    private lateinit var leftPointerRect: Rect
    private lateinit var rightPointerRect: Rect
    private lateinit var lineRect: Rect
    private val rightPointer: Drawable
    private val leftPointer: Drawable
    private val borderLine: Drawable
    private val cornerRadius: Float
    private val lineWidth: Int

    /**
     * Shown while thumbnails load; setThumbs hides it once a first bitmap arrives.
     */
    private var thumbAnimationView : View? = null
    /**
     * The x of the previous event; each move applies the change since then, and it is updated
     * after ACTION_DOWN too, so the first move measures from the down point.
     */
    private var lastTouchX: Float = 0f

    /**
     * Kept so the next setParams can compare video URIs, and used as the "set" check in
     * setPlayerPosition.
     */
    private var params: TrimmerParams? = null
    var actionCallback: TrimActionCallback? = null

    /**
     * Every touch event is fed to the detector, but only flings are handled.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Negated because dragging the finger left raises scrollOffset (MODE_SCROLL subtracts
            // the delta), so a leftward fling with negative velocity must scroll forward.
            val corVelocityX: Float = -velocityX
            // Flings are ignored while a pointer or the player line is dragged, so a fast release
            // does not move the strip.
            if (mode != MODE_SCROLL) {
                return false
            }

            // Flings along x only, bounded to 0..maxScrollOffset; invalidate starts the
            // dispatchDraw loop that reads the scroller's positions.
            scroller.fling(
                scrollOffset,
                0,
                corVelocityX.toInt(),
                0,
                0,
                maxScrollOffset,
                0,
                0
            )

            invalidate()
            return true
        }
    })

    /**
     * Each styled attribute falls back to a resource default when the layout does not set it.
     */
    init {
        overlayPaint = Paint().apply {
            style = Paint.Style.FILL
            // An alpha of 180 out of 255 dims the thumbs that lie outside the selection.
            color = Color.argb(180, 0, 0, 0)
        }

        borderPaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = resources.getDimension(R.dimen.trim_view_lines_stroke_width)
            color = Color.argb(255, 0, 0, 0)
        }

        playerLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.trim_view_player_pointer)
            strokeCap = Paint.Cap.ROUND
        }

        // The numbers below are indices into this attribute array, and the TypedArray is recycled
        // once the last value is read.
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsFifteenth)

        activeColor = attributes.getColor(
            5,
            ContextCompat.getColor(context, R.color.greenNeon)
        )
        inactiveColor = attributes.getColor(
            15,
            ContextCompat.getColor(context, R.color.warning)
        )
        borderColor = attributes.getColor(
            9,
            ContextCompat.getColor(context, R.color.black)
        )
        borderMargin =
            attributes.getDimensionPixelSize(
                3,
                context.resources.getDimensionPixelSize(R.dimen.trim_view_borders_margin)
            )
        sideRectWidth =
            attributes.getDimensionPixelSize(
                12,
                context.resources.getDimensionPixelSize(R.dimen.trim_view_side_rect_width)
            )
        baseLineY = attributes.getDimension(
            0,
            context.resources.getDimension(R.dimen.trim_view_base_line)
        )
        thumbHeight =
            attributes.getDimensionPixelSize(
                13,
                context.resources.getDimensionPixelSize(R.dimen.trim_view_thumb_height)
            )
        viewHeight =
            attributes.getDimensionPixelSize(
                8,
                context.resources.getDimensionPixelSize(R.dimen.trim_view_height)
            )
        blackLineHeight =
            attributes.getDimensionPixelSize(
                1,
                context.resources.getDimensionPixelSize(R.dimen.trim_view_black_line_height)
            )
        // Both pointer drawables fall back to bundled drawables when the attribute is absent.
        rightPointer = attributes.getDrawable(
            10
        ) ?: attributes.resources.getDrawable(R.drawable.bg_trimmer_right_pointer, null)

        leftPointer = attributes.getDrawable(
            6
        ) ?: attributes.resources.getDrawable(R.drawable.bg_trimmer_left_pointer, null)

        playerLinePaint.color = attributes.getColor(
            16,
            ContextCompat.getColor(context, R.color.white)
        )
        borderLine = attributes.getDrawable(
            2
        ) ?: attributes.resources.getDrawable(R.drawable.ic_trimmer_border_line, null)
        // Both default to 0, giving square clip corners and overlays that meet the pointers
        // exactly.
        cornerRadius = attributes.getDimension(4, 0f)
        lineWidth = attributes.getDimensionPixelSize(11, 0)

        attributes.recycle()
    }

    /**
     * Dims the part of the strip from the right pointer to the end of the thumbs.
     */
    private fun drawSelectedRange(canvas: Canvas) {
        // The x where the thumbs end, counting the last thumb at full width.
        val selectedImagesWidthWithOffset = -scrollOffset + thumbs.size * thumbWidth
        val selectedArea = selectedImagesWidthWithOffset + imageAreaStart
        // The overlay ends no earlier than the image area end and no later than the view width;
        // with scrollOffset 0, 30 thumbs of 80 px and a start of 60, it gives min(max(2460, 1020),
        // 1080) = 1080.
        val endX = min(max(selectedArea, imageAreaStart + imageAreaWidth), width)
        canvas.drawRect(
            (paddingStart + rightOffset).toFloat() - lineWidth,
            baseLineY,
            endX.toFloat(),
            baseLineY + thumbHeight + 1,
            overlayPaint
        )
    }

    /**
     * Lays the thumbs side by side from imageAreaStart, shifted left by scrollOffset, and draws
     * each one center-cropped into its slot.
     */
    private fun drawThumbs(canvas: Canvas) {
        for (index in thumbs.indices) {
            val left = -scrollOffset + index * thumbWidth + imageAreaStart
            // The last thumb is only partly filled with video, so it is cut to startFraction of
            // its width.
            val right = if (index == thumbs.size - 1) {
                left + (thumbWidth * startFraction).roundToInt()
            } else {
                left + thumbWidth
            }
            // Thumbs that lie wholly outside the view are skipped.
            if (right > 0 && left < width) {
                val top = baseLineY.roundToInt()
                val bottom = baseLineY.roundToInt() + thumbHeight
                dstRect[left, top, right] = bottom
                canvas.withSave {
                    val bitmap = thumbs[index] ?: thumbs.lastOrNull() ?: placeholderBitmap
                    val cx = dstRect.centerX().toFloat()
                    val cy = dstRect.centerY().toFloat()
                    clipRect(dstRect)
                    // Rotates about the slot center, then scales by the thumbsRect ratios; at 0 or
                    // 180 degrees thumbsRect equals the slot size, so both factors are 1.
                    canvas.rotate(thumbsRotation.angle.toFloat(), cx, cy)
                    canvas.scale(
                        thumbsRect.width() / dstRect.width(),
                        dstRect.height() / thumbsRect.height(),
                        cx,
                        cy
                    )
                    // Center crop: for a 100x200 bitmap in an 80x100 slot, resizedWidth is 160 and
                    // hScale is (160-100)/160*200/2 = 37.5, while wScale comes out negative and
                    // becomes 0, so the source is (0,37,100,162), whose 0.8 ratio matches the
                    // slot.
                    val height = bitmap.height.toDouble()
                    val width = bitmap.width.toDouble()
                    val dHeight = dstRect.height().toDouble()
                    val dWidth = dstRect.width().toDouble()
                    val resizedWidth = height * dWidth / width
                    val resizedHeight = width * dHeight / height
                    var hScale = (resizedWidth - dHeight) / resizedWidth * height / 2.0
                    // A negative value means no crop is needed on that axis.
                    if (hScale < 0.0) {
                        hScale = 0.0
                    }
                    var wScale = (resizedHeight - dWidth) / resizedHeight * width / 2.0
                    if (wScale < 0.0) {
                        wScale = 0.0
                    }
                    srcRect.set(wScale.toInt(), hScale.toInt(), (width - wScale).toInt(), (height - hScale).toInt())
                    drawBitmap(bitmap, srcRect, dstRect, thumbsPaint)
                }
            }
        }
    }

    private fun updateThumbRect(rotation: Rotation) {
        thumbsRect.apply {
            if (rotation.angle % 180 == 0) {
                set(0f, 0f, thumbWidth.toFloat(), thumbHeight.toFloat())
            } else {
                set(0f, 0f, thumbHeight.toFloat(), thumbWidth.toFloat())
            }
        }
    }

    /**
     * Children draw first, then the clipped thumbs and the overlays, the two pointers with their
     * lines, the top and bottom border, and last the player line.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (videoDuration == 0L) {
            // video duration has not been specified, do not draw view
            return
        }
        // While a fling runs, each frame takes the scroller's position and reports the new range.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.currX
            applySelection(true)
            // The next frame goes on with the fling until the scroller ends it.
            invalidate()
        }

        // This is outside any save, so all later drawing is shifted down by paddingTop.
        canvas.translate(0f, paddingTop.toFloat())
        canvas.withSave {
            clipPath(clipPath)
            drawThumbs(this)
            // The left overlay runs from the visible start of the thumbs to the left pointer,
            // widened by lineWidth.
            val left = (max(imageAreaStart - scrollOffset, 0)).toFloat()
            drawRect(
                left,
                baseLineY,
                (imageAreaStart + leftOffset).toFloat() + lineWidth,
                baseLineY + thumbHeight + 1,
                overlayPaint
            )
            drawSelectedRange(this)
        }

        // Draw left border line and controller
        canvas.save()
        // The canvas moves to the pointer, so the pointer rects, built around 0, need no offset.
        canvas.translate((paddingStart + leftOffset).toFloat(), baseLineY)

        leftPointer.apply {
            // The bounds are grown by half the border stroke at the top and bottom.
            setBounds(
                leftPointerRect.left,
                leftPointerRect.top - ((borderPaint.strokeWidth / 2).toInt()),
                leftPointerRect.right,
                leftPointerRect.bottom + ((borderPaint.strokeWidth / 2).toInt())
            )
            draw(canvas)
        }

        // Puts the line in the middle of the left pointer area.
        val lineXOffset = -sideRectWidth / 2f
        // The line is centered on the view height and shifted up by baseLineY because the canvas
        // is already at baseLineY; with a height of 160 and a line height of 40, it spans 60..100
        // in view coordinates.
        val lineYOffset = height / 2 - blackLineHeight / 2
        canvas.drawLine(lineXOffset, lineYOffset - baseLineY, lineXOffset, height / 2 + blackLineHeight / 2 - baseLineY, borderPaint)
        canvas.restore()

        // Draw right border line and controller
        canvas.save()
        canvas.translate((paddingStart + rightOffset).toFloat(), baseLineY)

        rightPointer.apply {
            setBounds(
                rightPointerRect.left,
                rightPointerRect.top - ((borderPaint.strokeWidth / 2).toInt()),
                rightPointerRect.right,
                rightPointerRect.bottom + ((borderPaint.strokeWidth / 2).toInt())
            )
            draw(canvas)
        }

        val rightLineXOffset = sideRectWidth / 2f
        canvas.drawLine(rightLineXOffset, lineYOffset - baseLineY, rightLineXOffset, height / 2 + blackLineHeight / 2 - baseLineY, borderPaint)
        canvas.restore()

        // Draw top and bottom borderLine
        borderLine.apply {
            // The border spans only between the two pointers.
            setBounds(
                paddingStart + leftOffset,
                (baseLineY - borderPaint.strokeWidth / 2).roundToInt(),
                paddingStart + rightOffset,
                (ceil(baseLineY - borderPaint.strokeWidth / 2 + thumbHeight)).toInt()
            )
            draw(canvas)
        }

        // Draw current position line
        canvas.drawLine(
            lineOffset.toFloat() + playerOffset,
            baseLineY - (viewHeight - thumbHeight) / 2,
            lineOffset.toFloat() + playerOffset,
            baseLineY - (viewHeight - thumbHeight) / 2 + viewHeight,
            playerLinePaint
        )
    }

    /**
     * The measured height is never lower than a thumb, and the width is the spec size whatever its
     * mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // the view is never lower than a thumb
        val heightSize = max(View.MeasureSpec.getSize(heightMeasureSpec), thumbHeight)
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), heightSize)
    }

    /**
     * Rebuilds all geometry from the new size and resets the selection to the whole image area,
     * replacing the offsets that setParams computed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h
        width = w

        // Thumbs are 0.8 as wide as they are tall: a thumbHeight of 100 gives 80.
        thumbWidth = (thumbHeight * 0.8f).roundToInt()

        updateThumbRect(thumbsRotation)

        // With w=1080, sideRectWidth=40, borderMargin=20 and thumbWidth=80, the count is
        // (1080-120)/80 = 12, giving an area 960 wide that starts at 60 and ends at 1020.
        thumbCount = (w - 2 * (sideRectWidth + borderMargin)) / thumbWidth
        imageAreaWidth = thumbCount * thumbWidth
        imageAreaStart = (w - imageAreaWidth) / 2

        imageAreaEnd = imageAreaStart + imageAreaWidth

        // The pointers are capped at the thumb height and centered on it vertically by s.
        var pointersHeight = rightPointer.intrinsicHeight
        if (pointersHeight > thumbHeight) {
            pointersHeight = thumbHeight
        }
        val s = (thumbHeight - pointersHeight) / 2

        leftPointerRect = Rect(
            -sideRectWidth, s, 0, s + pointersHeight
        )
        rightPointerRect = Rect(
            0, s, sideRectWidth, s + pointersHeight
        )

        // lineRect is only the touch area of the player line, sideRectWidth wide around it.
        lineRect = Rect(
            -sideRectWidth / 2, 0, sideRectWidth / 2, thumbHeight
        )

        paddingStart = imageAreaStart
        contentWidth = imageAreaEnd - paddingStart
        maxSelectionWidth = contentWidth
        leftOffset = 0
        rightOffset = maxSelectionWidth
        playerOffset = 0
        lineOffset = paddingStart
        sliderWidth = contentWidth
        // This default gap of a quarter of the width holds until setParams replaces it.
        minSelectionGap = maxSelectionWidth / 4

        // The cast assumes the callback is a TrimmerListener; thumbnails are requested only after
        // the size is known.
        actionCallback?.let {
            val viewModel = (it as TrimmerListener).fragment.viewModel
            viewModel.thumbsConfig = ThumbsConfig(thumbWidth, thumbHeight, thumbCount, viewModel.config.thumbsOption)
            if (viewModel.canLoadThumbs()) {
                viewModel.loadThumbs()
            }
        }

        // The loading view covers exactly the image area.
        thumbAnimationView?.updateLayoutParams<FrameLayout.LayoutParams> {
            width = imageAreaWidth
            height = thumbHeight
        }

        clipPath.apply {
            reset()
            addRoundRect(
                imageAreaStart.toFloat(),
                baseLineY,
                imageAreaEnd.toFloat(),
                baseLineY + thumbHeight,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is consumed and does nothing.
        if (videoDuration == 0L) {
            // video duration has not specified, do not touch events
            return false
        }

        event ?: return true

        gestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new drag is chosen only when idle; the player line is tested first, so it wins
                // where it overlaps a pointer, and a touch on no target scrolls.
                if (mode == 0) {
                    val position = event.getX(0).roundToInt()
                    if (position >= lineRect.left + lineOffset + playerOffset
                        && position <= lineRect.right + lineOffset + playerOffset) {
                        // player indicator has touched
                        mode = MODE_PLAYER
                        applySelection(true)
                        invalidate()
                    } else if (
                        position >= leftPointerRect.left + paddingStart + leftOffset &&
                            position <= leftPointerRect.right + paddingStart + leftOffset
                    ) {
                        // left border has touched
                        mode = MODE_LEFT
                        // Grabbing a pointer moves the player to it, so the preview shows that
                        // edge.
                        playerOffset = leftOffset
                        applySelection(true)
                        invalidate()
                    } else if (
                        position >= rightPointerRect.left + paddingStart + rightOffset &&
                        position <= rightPointerRect.right + paddingStart + rightOffset
                    ) {
                        // right border has touched
                        mode = MODE_RIGHT
                        playerOffset = rightOffset
                        applySelection(true)
                        invalidate()
                    } else {
                        // it's starting of thumbs scroll
                        mode = MODE_SCROLL
                        applySelection(true)
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                when (mode) {
                    MODE_LEFT -> {
                        leftOffset += (event.x - lastTouchX).roundToInt()

                        // The order of the cases matters: with rightOffset 960, maxSelectionWidth
                        // 480 and minSelectionGap 96, leftOffset ends up in 480..864.
                        leftOffset = when {
                            leftOffset < 0 -> 0
                            leftOffset < rightOffset - maxSelectionWidth -> rightOffset - maxSelectionWidth
                            leftOffset > rightOffset - minSelectionGap -> rightOffset - minSelectionGap
                            else -> leftOffset
                        }

                        playerOffset = leftOffset
                        applySelection(true)
                        invalidate()
                    }
                    MODE_RIGHT -> {
                        rightOffset += (event.x - lastTouchX).roundToInt()
                        // The gap limits are checked first and contentWidth last, so the right
                        // pointer never passes the image area end.
                        rightOffset = when {
                            rightOffset < leftOffset + minSelectionGap -> leftOffset + minSelectionGap
                            rightOffset > leftOffset + maxSelectionWidth -> leftOffset + maxSelectionWidth
                            rightOffset > contentWidth -> contentWidth
                            else -> rightOffset
                        }

                        playerOffset = rightOffset
                        applySelection(true)
                        invalidate()
                    }
                    MODE_PLAYER -> {
                        playerOffset += (event.x - lastTouchX).roundToInt()
                        // The player line is kept between the two pointers.
                        playerOffset = when {
                            playerOffset < leftOffset -> leftOffset
                            playerOffset > rightOffset -> rightOffset
                            else -> playerOffset
                        }

                        applySelection(true)
                        invalidate()
                    }
                    MODE_SCROLL -> {
                        scrollOffset -= (event.x - lastTouchX).roundToInt()
                        // The scroll is kept within 0..maxScrollOffset.
                        scrollOffset = min(max(scrollOffset, 0), maxScrollOffset)

                        applySelection(true)
                        invalidate()
                    }
                }
            }
            // Releasing ends the drag, so applySelection sees mode 0, hides the time label and
            // reports the range without the thumb update flag.
            MotionEvent.ACTION_UP -> {
                mode = 0
                applySelection(false)
                invalidate()
            }
        }
        lastTouchX = event.x

        return true
    }

    /**
     * Maps the given durations and range onto pixels; it must run after onSizeChanged, because
     * contentWidth and thumbWidth enter every formula.
     */
    fun setParams(newParams: TrimmerParams) {
        val oldVideoDuration = params?.videoSourceUri
        val newVideoDuration = newParams.videoSourceUri

        videoDuration = newParams.totalVideoDurationMicros
        duration = newParams.durationScreenScaleMicros
        startFraction = newParams.lastImageReminderPart

        //show thumb animation view when video uri changed and call invalidate for update thumbnail
        if (newVideoDuration != oldVideoDuration) {
            // For a new video, the loading view is shown and the old thumbs are cleared.
            thumbAnimationView?.isVisible = true
            thumbs = emptyList()
            invalidate()
        }

        params = newParams

        newParams.apply {
            // With contentWidth 960 and a duration of 10 s, a 1 s minimum gives a gap of 96 px,
            // and 5000 ms available gives a width of 480 px.
            minSelectionGap = ceil(minItemDurationMicros.toDouble() * contentWidth / duration).toInt()
            maxSelectionWidth = floor(contentWidth.toDouble() * (availableDurationMs * MILLISECONDS_TO_MICROSECONDS) / duration).toInt()

            // With 30 thumbs of 80 px and startFraction 0.5, this is 2400 - 40 = 2360, and
            // maxScrollOffset is 2360 - 960 = 1400.
            totalThumbsWidth = (thumbWidth * totalThumbsCount - ((1.0 - startFraction) * thumbWidth).roundToInt())
            maxScrollOffset = totalThumbsWidth - imageAreaWidth

            // The window is placed so that it ends at the range's upper end, but it never starts
            // before 0.
            val screenStart = max(videoPositionRange.upper * MILLISECONDS_TO_MICROSECONDS - duration, 0L)
            scrollOffset = min((screenStart.toDouble() / videoDuration * totalThumbsWidth).roundToInt(), maxScrollOffset)

            // With a range of 12000..15000 ms, screenStart is 5 s, so leftOffset is 7/10 of 960 =
            // 672 and rightOffset is capped at 960.
            leftOffset = (max(videoPositionRange.lower * MILLISECONDS_TO_MICROSECONDS - screenStart, 0L).toDouble() / duration * contentWidth).roundToInt()
            rightOffset = min((max(videoPositionRange.upper * MILLISECONDS_TO_MICROSECONDS - screenStart, 0L).toDouble() / duration * contentWidth).roundToInt(), contentWidth)
            playerOffset = leftOffset
        }

        invalidate()
    }

    /**
     * Does nothing until setParams has run.
     */
    fun setPlayerPosition(pos: Long) {
        if (params == null) {
            return
        }
        val positionMicros = pos * MILLISECONDS_TO_MICROSECONDS
        // The inverse of the scrollOffset mapping in setParams: the time at the left edge of the
        // image area.
        val screenStart = (scrollOffset.toDouble() / totalThumbsWidth * videoDuration).roundToLong()

        // The value is not clamped to the pointers here; a position 3 s after screenStart with a
        // 10 s duration and 960 px lands at 288.
        playerOffset = ((positionMicros - screenStart).toDouble() / duration * sliderWidth).roundToInt()
        invalidate()
    }

    /**
     * The view becomes a child, so super.dispatchDraw draws it even before a duration is set.
     */
    fun setThumbAnimationView(animationView: View) {
        thumbAnimationView = animationView
        addView(animationView)
    }

    /**
     * Set specified thumbnails to view.
     *
     * @param thumbs list of trimmer thumbnails
     */
    fun setThumbs(thumbs: List<Bitmap>) {
        // The loading view is hidden only when the list starts with a bitmap.
        if (thumbs.firstOrNull() != null) {
            thumbAnimationView?.isVisible = false
        }
        this.thumbs = thumbs
        invalidate()
    }

    /**
     * Change trimmer color state
     *
     * @param isActive true to draw the pointers with the active color
     */
    fun setTrimmerState(isActive: Boolean) {
        val color = if (isActive) activeColor else inactiveColor
        stateColorPaint.color = color
        // An inactive state puts state_activated on the border drawable, and the active state
        // clears its states.
        val drawableState = if (isActive) {
            intArrayOf()
        } else {
            intArrayOf(android.R.attr.state_activated)
        }
        borderLine.state = drawableState
        borderPaint.color = borderColor
        leftPointer.applyTint(color)
        rightPointer.applyTint(color)

        invalidate()
    }

    companion object {

        /**
         * The drag modes held in mode; 0 means idle.
         */
        private const val MODE_LEFT = 1
        private const val MODE_RIGHT = 2
        private const val MODE_PLAYER = 3
        private const val MODE_SCROLL = 4

        private const val MILLISECONDS_TO_MICROSECONDS = 1000L

        /**
         * Sends the selected range to the trimmer screen and moves its current time label
         * over the dragged pointer.
         *
         * @param needToUpdateThumbs passed to the view model together with the new range
         */
        private fun TrimmerView.applySelection(needToUpdateThumbs: Boolean) {
            // Converts the scroll and the pointer pixels back into times; with scrollOffset 400 of
            // 2360 over 29.5 s, screenStart is 5 s, and leftOffset 672 maps to 7 s, which gives
            // startMs 12000.
            val screenStart = (scrollOffset.toDouble() / totalThumbsWidth * videoDuration).roundToLong()
            val leftOffsetMicros = (leftOffset.toDouble() / contentWidth * duration).roundToLong()
            val rightOffsetMicros = (rightOffset.toDouble() / contentWidth * duration).roundToLong()
            // The player time is clamped between the two pointer times.
            val playerOffsetMicros = min(max((playerOffset.toDouble() / contentWidth * duration).roundToLong(), leftOffsetMicros), rightOffsetMicros)

            val startMs = TimeUnit.MICROSECONDS.toMillis(leftOffsetMicros + screenStart)
            val endMs = TimeUnit.MICROSECONDS.toMillis(rightOffsetMicros + screenStart)
            val playerPositionMs = TimeUnit.MICROSECONDS.toMillis(screenStart + playerOffsetMicros)

            actionCallback?.let { callback ->
                val range = Range(startMs, endMs)
                // The cast assumes the callback is a TrimmerListener; the label is moved only
                // while a pointer is dragged and a record exists.
                val fragment = (callback as TrimmerListener).fragment
                val trimmerView = fragment.binding.singleTrimmerView
                val currentTimeView = fragment.binding.singleTrimmerCurrentTime

                // time of the pointer that is being dragged, if any
                val pointerTimeMs: Long? = when (trimmerView.mode) {
                    MODE_LEFT -> range.lower
                    MODE_RIGHT -> range.upper
                    else -> null
                }
                if (pointerTimeMs != null) {
                    val recordRange = fragment.viewModel.recordToSave
                    if (recordRange != null) {
                        // The label is centered on the pointer's time placed along the image area
                        // and raised by its bottom margin.
                        val position = pointerTimeMs.toFloat() / recordRange.durationMs * trimmerView.imageAreaWidth +
                            trimmerView.marginStart + trimmerView.imageAreaStart
                        currentTimeView.x = position - currentTimeView.width / 2
                        currentTimeView.y = trimmerView.y - currentTimeView.marginBottom
                        currentTimeView.text = c_2.q(fragment.viewModel.rangeUseCase, pointerTimeMs)
                        currentTimeView.isVisible = true
                    }
                } else {
                    currentTimeView.isVisible = false
                }

                // Runs on every drag step, fling frame and release.
                fragment.viewModel.updateTrimRange(range, playerPositionMs, true, needToUpdateThumbs)
            }
        }
    }
}

/** Tints the pointer drawable with [color]. */
private fun android.graphics.drawable.Drawable.applyTint(@ColorInt color: Int) {
    // Passes the color to DrawableCompat.setTint.
    androidx.core.graphics.drawable.DrawableCompat.setTint(this, color)
}
