/*
 * Draws video thumbnails at full view height across the width, clipped to a rounded rectangle.
 * onSizeChanged chooses the thumb width from the height and an aspect ratio. It then follows the
 * dispatcher kind reached through actionCallback to one of two view models, releases that model's
 * thumbnail handler and issues a fresh request sized to the view. setThumbs and setThumbsMeta
 * deliver the bitmaps and per-range metadata but wait for layout, so onDraw always works with a
 * computed thumb width and clip path. thumbRatios lets the first thumb of each range overlap the
 * unused tail of the previous range's last thumb.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.core.view.doOnLayout
import app.compat.TimeLineEditorCallback as ThumbnailsCallback
import app.compat.TimeLineEditorHolder as ThumbnailsCallbackAdapter
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta
import com.fenriro.sdk.ve.thumbs.ThumbHandler
import com.fenriro.sdk.ve.thumbs.ThumbRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbVideoRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbsConfig
import com.fenriro.sdk.ve.thumbs.WeakThumbHandler
import editor2.EditorEventListener as EditorOverlayCallbackImpl
import app.editor7.AspectRatios
import app.editor3.BaseEditorFragment
import app.gesture.CallbackDispatcher
import kotlin.ranges.LongRange as TimeRange
import kotlin.math.roundToInt

internal class ThumbnailsView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private var thumbs: List<Bitmap> = emptyList()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destRect = Rect()
    private val srcRect = Rect()
    private val thumbRatios = SparseArray<Double>()
    private var cornerRadius = 0f
    private val clipPath = Path()
    private val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private var viewHeight = 1
    private var thumbWidth = 1
    var actionCallback: ThumbnailsCallback? = null

    override fun onDraw(canvas: Canvas) {
        val src = srcRect
        val dst = destRect
        // The clip path is rebuilt only in onSizeChanged and setCornerRadius.
        canvas.clipPath(clipPath)
        var offset = 0
        thumbs.forEachIndexed { index, bmp ->
            val bitmap = bmp ?: placeholderBitmap
            // Example: with thumbWidth 100 and ratio 0.4 at index 1, offset grows by 100 − 40 =
            // 60, so thumb 2 starts at 140 instead of 200 and 40 px of thumb 1 stay visible; a
            // missing ratio adds 0.
            val decMaxOffset = thumbWidth * index - offset
            offset += thumbWidth - (thumbWidth * (thumbRatios[index] ?: 1.0)).roundToInt()
            val right = decMaxOffset + thumbWidth
            // Only thumbs overlapping the horizontal span from 0 to width are drawn.
            if (right > 0 && decMaxOffset < width) {
                val top = 0
                dst.set(decMaxOffset, top, right, top + viewHeight)
                val srcHeight = bitmap.height.toDouble()
                val srcWidth = bitmap.width.toDouble()
                val dstHeight = viewHeight.toDouble()
                val dstWidth = thumbWidth.toDouble()
                // Example: a 720x1280 frame in a 100x80 slot scales to height 177.8, giving a top
                // crop near 352, while the scaled width of 45 is under 100 so the left crop clamps
                // to 0. The remaining 720x576 source matches the slot's 1.25 shape.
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
                canvas.drawBitmap(bitmap, src, dst, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewHeight = h
        // 1.25 stays unless the dispatcher is kind 0, or another kind whose overlay has a
        // callback; both of those cases take the default ratio from AspectRatios.
        var thumbAspect = 1.25f
        actionCallback?.let { callback ->
            val timelineCallback = (callback as ThumbnailsCallbackAdapter).view.actionCallback
            if (timelineCallback != null) {
                val handler = timelineCallback as CallbackDispatcher
                when (handler.kind) {
                    0 -> thumbAspect = AspectRatios.defaultAspectRatio().aspectRatio.aspect.toFloat()
                    else -> if ((handler.source as EditorOverlayView).callback != null) {
                        thumbAspect = AspectRatios.defaultAspectRatio().aspectRatio.aspect.toFloat()
                    }
                }
            }
        }
        // Height 80 at aspect 1.25 gives 100 px.
        thumbWidth = (viewHeight * thumbAspect).roundToInt()
        actionCallback?.let { callback ->
            val thumbHeight = viewHeight
            // The count may be fractional: a width of 350 at 100 px thumbs asks for 3.5.
            val thumbsCount = w.toDouble() / thumbWidth
            val timelineCallback = (callback as ThumbnailsCallbackAdapter).view.actionCallback
            if (timelineCallback != null) {
                val handler = timelineCallback as CallbackDispatcher
                when (handler.kind) {
                    // Kind 0 serves the preview view model. Its old handler is released, its
                    // "VEV2PreviewVM" entry is removed from the pool and the field is cleared
                    // before a handler is obtained under that key, with the observer wrapped in
                    // WeakThumbHandler.
                    0 -> {
                        val viewModel = (handler.source as BaseEditorFragment).getPlayerViewModel()
                        viewModel.thumbsHandler?.release()
                        val collectorPool = viewModel.thumbCollectorPool
                        collectorPool.thumbCollectors.remove("VEV2PreviewVM")
                        viewModel.thumbsHandler = null
                        // Passes the thumb size in pixels, the fractional count and the view
                        // model's duration limit.
                        val config = ThumbsConfig(thumbWidth, thumbHeight, thumbsCount, viewModel.durationLimit.value)
                        val request = ThumbRequestParams(
                            config,
                            viewModel.videoRanges.mapTo(ArrayList()) { range ->
                                ThumbVideoRequestParams(
                                    range.uuid,
                                    range.sourceUri,
                                    TimeRange(range.playFromMs, range.playToMs),
                                    range.rotation
                                )
                            }
                        )
                        val thumbHandler = collectorPool.getOrCreate(
                            "VEV2PreviewVM",
                            WeakThumbHandler(viewModel.thumbsObserver),
                            null
                        )
                        // Stored before params are set, so the next size change can release it.
                        viewModel.thumbsHandler = thumbHandler
                        thumbHandler.requestParams(request)
                        viewModel.thumbsHandler?.let { ThumbHandler.collectAll(it) }
                    }
                    else -> {
                        // Other kinds reach the editor view model through the overlay's callback,
                        // and nothing is requested when that callback is null.
                        val overlayCallback = (handler.source as EditorOverlayView).callback
                        if (overlayCallback != null) {
                            val fragment = (overlayCallback as EditorOverlayCallbackImpl).fragment
                            val viewModel = fragment.getViewModel()
                            val videoRanges = fragment.getVideoRanges().ranges
                            viewModel.thumbsLoader?.release()
                            // The old loader is removed from the pool by value, not by key, and
                            // the new one is obtained under "EditorViewModel" with the listener
                            // passed unwrapped.
                            viewModel.thumbCollectorPool.thumbCollectors.values.remove(viewModel.thumbsLoader)
                            viewModel.thumbsLoader = null
                            val config =
                                ThumbsConfig(thumbWidth, thumbHeight, thumbsCount, viewModel.durationLimit.value)
                            val request = ThumbRequestParams(
                                config,
                                videoRanges.mapTo(ArrayList()) { range ->
                                    ThumbVideoRequestParams(
                                        range.uuid,
                                        range.sourceUri,
                                        TimeRange(range.playFromMs, range.playToMs),
                                        range.rotation
                                    )
                                }
                            )
                            val thumbHandler = viewModel.thumbCollectorPool.getOrCreate(
                                "EditorViewModel",
                                viewModel.thumbsListener,
                                null
                            )
                            viewModel.thumbsLoader = thumbHandler
                            thumbHandler.requestParams(request)
                            viewModel.thumbsLoader?.let { ThumbHandler.collectAll(it) }
                        }
                    }
                }
            }
        }
        // Built after the request from the new width and height, so drawing stays within rounded
        // corners of the current size.
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
    }

    /**
     * The radius is read when clipPath is rebuilt in onSizeChanged or here, so a new value shows
     * at once.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
        invalidate()
    }

    fun setThumbs(thumbs: List<Bitmap>) {
        // doOnLayout runs at once if the view is laid out with no layout pending, otherwise after
        // the next layout. Either way onSizeChanged has run before the thumbs are assigned.
        doOnLayout {
            this.thumbs = thumbs
            invalidate()
        }
    }

    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        // Deferred like setThumbs; running totals place each ratio at its range's last thumb, so
        // ranges of 3 and 4 thumbs use indexes 2 and 6.
        doOnLayout {
            var thumbsCount = 0
            thumbRatios.clear()
            (meta.videoRangesThumbsMeta as List<SingleVideoRangeThumbsMeta>).forEach { rangeThumbsMeta ->
                thumbsCount += rangeThumbsMeta.thumbsCount
                thumbRatios.put(thumbsCount - 1, rangeThumbsMeta.lastThumbRemainderPart)
            }
            invalidate()
        }
    }
}
