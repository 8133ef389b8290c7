/*
 * Shows a strip of video thumbnails in a rounded band centred vertically in the view, with a
 * draggable pointer over it, and turns the pointer position into a player seek. onSizeChanged
 * works out the thumb width from the view height, counts how many thumbs fit, and replaces the
 * view model's thumbnail request. Results come back through setThumbs and setThumbsMeta. The
 * metadata fills thumbRatios, which onDraw uses to let the first thumb of each range overlap the
 * unused part of the previous range's last thumb.
 */
package com.fenriro.sdk.veui.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import callbacks.ThumbnailPickerCallback
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta
import com.fenriro.sdk.ve.thumbs.ThumbHandler
import com.fenriro.sdk.ve.thumbs.ThumbRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbVideoRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbsConfig
import cover.CoverPickerCallback
import app.videoplayer.VideoPlayer as DefaultVideoPlayer
import kotlin.ranges.LongRange as TimeRange
import kotlin.math.roundToInt
import kotlin.math.roundToLong

internal class ThumbnailPickerView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private var scrollOffset = 0f
    private var maxScrollOffset = 0f
    private val thumbHeight: Int
    private var pointerHalfWidth: Float = 0f
    private var viewWidth: Float = 0f
    private var thumbs: List<Bitmap> = emptyList()
    private var thumbsMeta: ResultVideoThumbsMeta? = null
    private val pointerDrawable: Drawable
    private val thumbRatios = SparseArray<Double>()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destRect = Rect()
    private val srcRect = Rect()
    private var thumbWidth: Int = 0
    private var top: Int = 0
    private val clipPath = Path()
    private val cornerRadius: Float
    private val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    var actionCallback: ThumbnailPickerCallback? = null

    init {
        // Attributes are read by position in the styleable array: 1 for thumb height, 2 for the
        // pointer drawable and 0 for the corner radius, each falling back to a resource or to
        // zero.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailPickerView)
        thumbHeight = typedArray.getDimensionPixelSize(
            1,
            context.resources.getDimensionPixelSize(R.dimen.thumbnail_picker_image_height)
        )
        pointerDrawable = typedArray.getDrawable(2)
            ?: resources.getDrawable(R.drawable.ic_thumbnail_picker_pointer, context.theme)
        cornerRadius = typedArray.getDimension(0, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val src = srcRect
        val dst = destRect
        val path = clipPath
        path.reset()
        // The clip runs from x 0 to thumbWidth times the thumb count over the thumb band, so the
        // pointer, drawn inside the same clip, is also cut to that band.
        path.addRoundRect(
            0f, this.top.toFloat(), (thumbWidth * thumbs.size).toFloat(),
            (this.top + thumbHeight).toFloat(), cornerRadius, cornerRadius, Path.Direction.CW
        )
        canvas.withClip(path) {
            var offset = 0
            thumbs.forEachIndexed { index, bmp ->
                val bitmap = bmp ?: placeholderBitmap
                // The left edge is the grid position minus the shift built up at earlier range
                // ends: with thumbWidth 90 and ratio 0.4 at index 2, offset grows by 54, so thumb
                // 3 starts at 216 instead of 270 and 36 px of thumb 2 stay visible.
                val decMaxOffset = thumbWidth * index - offset
                // The shift is added after this thumb's edge is taken, so a ratio moves only later
                // thumbs; an index without a ratio counts as 1.0 and adds nothing.
                offset += ((1 - (thumbRatios[index] ?: 1.0)) * thumbWidth).roundToInt()
                val right = decMaxOffset + thumbWidth
                if (right > 0 && decMaxOffset < viewWidth) {
                    val top = this@ThumbnailPickerView.top
                    dst.set(decMaxOffset, top, right, top + thumbHeight)
                    val srcHeight = bitmap.height.toDouble()
                    val srcWidth = bitmap.width.toDouble()
                    val dstHeight = dst.height().toDouble()
                    val dstWidth = dst.width().toDouble()
                    // Example: a 1280x720 frame in a 90x160 slot scales to height 50.6, so the top
                    // crop goes negative and clamps to 0, while the scaled width of 284.4 gives a
                    // left crop near 437, leaving a 405x720 source with the slot's 9:16 shape.
                    val dstHeightAfterScale = srcHeight * dstWidth / srcWidth
                    val dstWidthAfterScale = srcWidth * dstHeight / srcHeight

                    // crop the source evenly on both sides so it fills the destination
                    val resultSrcTop =
                        ((dstHeightAfterScale - dstHeight) / dstHeightAfterScale * srcHeight / 2).coerceAtLeast(0.0)
                    val resultSrcLeft =
                        ((dstWidthAfterScale - dstWidth) / dstWidthAfterScale * srcWidth / 2).coerceAtLeast(0.0)
                    src.set(
                        resultSrcLeft.toInt(), resultSrcTop.toInt(),
                        (srcWidth - resultSrcLeft).toInt(), (srcHeight - resultSrcTop).toInt()
                    )
                    drawBitmap(bitmap, src, dst, paint)
                }
            }
            if (isEnabled) {
                withTranslation(x = scrollOffset) {
                    pointerDrawable.draw(this)
                }
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Thumbs take a 9:16 shape from the full view height, so h 160 gives 90; the floor of 1
        // keeps the division below away from zero.
        val width = h / (16f / 9f)
        thumbWidth = width.roundToInt().let { if (it < 1) 1 else it }
        pointerDrawable.setBounds(
            0, 0,
            if (pointerDrawable.intrinsicWidth == -1) thumbWidth else pointerDrawable.intrinsicWidth,
            height
        )
        // Largest offset that keeps the pointer's right edge inside the view.
        maxScrollOffset = w - pointerDrawable.bounds.width().toFloat()
        viewWidth = w.toFloat()
        top = (h - thumbHeight) / 2
        pointerHalfWidth = pointerDrawable.bounds.width().toFloat() / 2
        // With w 400 and thumbWidth 90 the quotient is 4, and 5 thumbs make 450, not below 400, so
        // 4 thumbs are requested.
        val decMaxOffsetCount = (w / thumbWidth).let { decMaxOffsetCount ->
            val intWidth = thumbWidth * (decMaxOffsetCount + 1)
            if (intWidth < w) decMaxOffsetCount + 1 else decMaxOffsetCount
        }
        // Runs only with a callback and an active session; the old request is released before a
        // new one is stored.
        actionCallback?.let { callback ->
            val viewModel = (callback as CoverPickerCallback).fragment.viewModel
            val session = viewModel.effectsHolder.state
            if (session != null) {
                viewModel.thumbsRequest?.release()
                val config = ThumbsConfig(0, 0, decMaxOffsetCount.toDouble(), Long.MAX_VALUE)
                val request = ThumbRequestParams(
                    config,
                    session.videoRanges.ranges.mapTo(ArrayList()) { range ->
                        ThumbVideoRequestParams(
                            range.mediaId,
                            range.sourceUri,
                            TimeRange(range.playFromMs, range.playToMs),
                            range.rotation
                        )
                    }
                )
                // Stored on the view model before params are set, so the next resize can release
                // it.
                val thumbHandler = viewModel.settings.getOrCreate("CoverVM", viewModel.thumbsListener, null)
                viewModel.thumbsRequest = thumbHandler
                thumbHandler.requestParams(request)
                viewModel.thumbsRequest?.let { ThumbHandler.collectAll(it) }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled)
            return true

        // The finger sets the pointer's centre. The offset is then capped at the last thumb's left
        // edge, raised to 0 and capped at maxScrollOffset, in that order, so with no thumbs it
        // ends at 0 unless maxScrollOffset is negative.
        scrollOffset = ((event.x - paddingLeft - pointerHalfWidth)
            .coerceAtMost((thumbWidth * (thumbs.size - 1)).toFloat()))
            .coerceAtLeast(0f)
            .coerceAtMost(maxScrollOffset)
        thumbsMeta?.let { thumbsMeta ->
            val timeMs =
                (((scrollOffset / viewWidth).toDouble() * thumbsMeta.totalDurationMicroSec).roundToLong() / 1000).toLong()

            actionCallback?.let { callback ->
                val viewModel = (callback as CoverPickerCallback).fragment.viewModel
                viewModel.seekPosition = timeMs
                viewModel.player?.let { (it as DefaultVideoPlayer).seekTo(timeMs.toInt(), false) }
            }
        }
        invalidate()
        return true
    }

    fun setThumbs(thumbs: List<Bitmap>) {
        this.thumbs = thumbs
        invalidate()
    }

    /**
     * Running totals place each ratio at its range's last thumb, so ranges of 3 and 4 thumbs use
     * indexes 2 and 6; clearing first drops ratios from earlier metadata.
     */
    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        this.thumbsMeta = meta
        var thumbsCount = 0

        thumbRatios.clear()
        (meta.videoRangesThumbsMeta as List<SingleVideoRangeThumbsMeta>).forEach { rangeThumbsMeta ->
            thumbsCount += rangeThumbsMeta.thumbsCount
            thumbRatios.put(thumbsCount - 1, rangeThumbsMeta.lastThumbRemainderPart)
        }
        invalidate()
    }
}
