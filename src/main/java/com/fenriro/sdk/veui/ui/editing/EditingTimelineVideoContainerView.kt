/*
 * Lays out a horizontal row of clip views on a timeline. Each clip's width is its play span
 * (playTo - playFrom) times `scale`, and its x is the start padding plus the widths of every clip
 * before it in `items`. Transition marker views in `markers` are centred on the left edge of the
 * clip they reference. `setThumbsMeta` derives `baseScale` from the track duration and the
 * viewport width once layout has happened, `setScale` multiplies a zoom factor into it, and both
 * relay out the clips through `updateThumbsLayout`. Handle drags go through `resizeRange`, which
 * changes one clip's width and moves its neighbours and markers directly, while `dispatchDraw`
 * shifts the whole container by the timeline's scroll position whenever no clip is being dragged.
 */
package com.fenriro.sdk.veui.ui.editing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.TextView

import androidx.activity.b_2
import androidx.activity.e_2
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.v0_2

import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ThumbsMeta

import dimens.getDimensionPixelSize

import editor.ContainerDragListener
import editor.ContainerTask
import editor.ContainerZoomListener
import editor.TimelineActionCallbackImpl
import editor.VideoContainerCallback
import editor.VideoContainerCallbackImpl

import gestures.ContainerTouchHandler

import handles.getDragHandle

import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.roundToInt

import measure.MeasureHelper

import params.ThumbsParams

import timeformat.formatDuration

import timeline.DragHandle
import timeline.TimelineGestureHelper
import timeline.TimelineItemLayout
import timeline.VideoTimelineItemView
import timeline.VideoTimelineView

import touch.ContainerTouchListener

import transition.TransitionMarker

import transitionicon.TransitionIconView

import video.VideoRange

/**
 * Container for all timeline views
 */
class EditingTimelineVideoContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * When true, overlapping transition markers get stacked elevations, and each clip's time label
     * is visible only while that clip is selected.
     */
    var highlightSelection = false

    var actionCallback: VideoContainerCallback? = null

    /**
     * Its draggedView decides whether dispatchDraw follows the timeline scroll, and which width
     * getImageAreaRange reads for a clip.
     */
    val gestureHelper = TimelineGestureHelper(ContainerDragListener(this, 0))

    val updateRunnable = b_2(21, this)
    val mainHandler = Handler(Looper.getMainLooper())
    val postRunnable = e_2(11, this)

    /**
     * Pixels per unit of range time; it stays 0.0 until setThumbsMeta runs, and updateThumbsLayout
     * does nothing while it is 0.0.
     */
    var scale = 0.0

    var selectedRange: VideoRange? = null
        set(value) {
            field = value
            // Removing a pending copy before posting merges several assignments made in a row into
            // a single queued run of updateRunnable.
            removeCallbacks(updateRunnable)
            post(updateRunnable)
        }

    /**
     * When true, bindRangeView also pushes the rotation and the scaled playFrom offset into each
     * VideoTimelineView.
     */
    var shouldSetThumbsParamsDirectly = false
        set(value) {
            field = value
            removeCallbacks(updateRunnable)
            post(updateRunnable)
        }

    /**
     * Read from the attributes with a default of 0.1 and clamped into 0..1.
     */
    val minScale: Float

    /**
     * Scale at which the whole track duration fits viewportWidth; setScale treats its argument as
     * a multiple of this value.
     */
    var baseScale = 0.0

    val scrollDistance: Int
    val videoHeight: Int
    val cornerRadius: Float
    val leftPointerRes: Int
    val rightPointerRes: Int
    val transitionIconRes: Int
    val transitionIconViewSize: Int
    val transitionIconImageSize: Int
    val backgroundColor: Int

    var imageScaleEnabled = false
    /**
     * Scale captured by setThumbsMeta; while imageScaleEnabled is set, bindRangeView stretches
     * thumbnail images by scale / fitScale.
     */
    var fitScale = 0.0

    /**
     * Computed once in onSizeChanged; once it is nonzero, later size changes return early.
     */
    var thumbImageWidth = 0

    val zoomCallback = ContainerZoomListener(this, 0)

    /**
     * List order sets horizontal order, because each clip's x is the sum of the widths of the
     * clips before it; ranges are matched by uuid throughout.
     */
    var items: List<Pair<VideoRange, TimelineItemLayout>> = emptyList()
    var markers: List<Pair<TransitionMarker, TransitionIconView>> = emptyList()

    val layoutRunnable = ContainerTask(this, 0)
    val touchHandler = ContainerTouchHandler(1, this)
    val refreshRunnable = ContainerTask(this, 1)
    val lazyMeasure = MeasureHelper(v0_2(1, this))
    val scroller = Scroller(context, DecelerateInterpolator())

    var firstLayout = true
    /**
     * Measured width capped at the screen width; set in onMeasure and used by setThumbsMeta as the
     * span the full duration must fit.
     */
    var viewportWidth = 0
    var scrollOffsetX = 0
    var pendingOffset = 0

    init {
        // Each read falls back to the given resource or constant when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditingTimelineVideoContainerView)
        minScale = typedArray.getFloat(24, .1f).coerceIn(0f, 1f)
        scrollDistance = typedArray.getDimensionPixelOffset(
            22,
            context.resources.getDimensionPixelSize(R.dimen.timeline_music_scroll_distance)
        )
        videoHeight = getDimensionPixelSize(context, R.dimen.timeline_video_height, typedArray, 27)
        cornerRadius = typedArray.getDimension(26, 0f)
        leftPointerRes = typedArray.getResourceId(17, R.drawable.ic_timeline_left_pointer)
        rightPointerRes = typedArray.getResourceId(18, R.drawable.ic_timeline_right_pointer)
        transitionIconRes = typedArray.getResourceId(13, R.drawable.bg_transition_icon)
        transitionIconViewSize = getDimensionPixelSize(context, R.dimen.timeline_transition_icon_view_size, typedArray, 15)
        transitionIconImageSize = getDimensionPixelSize(context, R.dimen.timeline_transition_icon_image_size, typedArray, 14)
        backgroundColor = typedArray.getColor(20, -1)
        typedArray.recycle()

        setOnTouchListener(ContainerTouchListener(2, this))
    }

    override fun dispatchDraw(canvas: Canvas) {
        // follow the timeline scroll while no item is being dragged
        if (gestureHelper.draggedView == null) {
            // Setting x to minus the scroll position makes the children move with the timeline: a
            // scroll of 300 puts x at -300.
            val childOffset = (actionCallback as VideoContainerCallbackImpl?)?.timelineView?.scrollPosition ?: 0
            x = -childOffset.toFloat()
            scrollOffsetX = childOffset
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Children still receive the event, but returning true claims every gesture for this
     * container, so the rest of each event stream keeps arriving here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    /**
     * Re-binds every clip to its range, then, when highlightSelection is set, repositions each
     * marker and raises the elevation of markers that overlap the previous one.
     */
    fun updateThumbsLayout() {
        if (scale == 0.0) return
        items.forEach { (range: VideoRange, view: View) ->
            bindRangeView(view, range)
        }

        if (highlightSelection) {

            var elevation = 8f

            // Spreads an increase of up to 4 over the markers; with an empty list the fold body
            // never runs, so the infinite step is never applied.
            val step = 4f / markers.size

            // The fold carries the x span of the previous marker. A marker whose x falls inside
            // that span raises the shared elevation by step; otherwise it takes the current value.
            // With 4 markers the step is 1, so four markers that each overlap the one before get
            // 8, 9, 10 and 11.
            markers.fold(0f..0f) { range, (marker, view) ->
                to(view, marker, true)
                val nextElevation = { overlapsPrevious: Boolean ->
                    if (overlapsPrevious) elevation += step
                    elevation
                }
                view.elevation = nextElevation(view.x in range)
                view.x..(view.x + view.width.toFloat())
            }
        }
    }

    fun bindRangeView(view: View, range: VideoRange) {
        view.setTag(R.id.tag_video_range, range)
        val paddingStart: Int = (actionCallback as VideoContainerCallbackImpl?)?.timelineView?.startPadding ?: 0

        // total width of the clips placed before this one
        val x = items
            .takeWhile { (value, _) -> value.uuid != range.uuid }
            .sumOf { (value, _) -> (scale * (value.playTo - value.playFrom)).roundToInt() }

        // Worked example: with scale 0.1 and earlier clips lasting 1000 and 2500, x is 100 + 250 =
        // 350 plus the start padding. Because each width is rounded separately, x matches the sum
        // of the widths actually set on those earlier clips.
        findVideoTimelineView(view).let { videoView ->
            videoView.updateLayoutParams {
                width = (scale * (range.playTo - range.playFrom)).roundToInt()
            }
            if (shouldSetThumbsParamsDirectly) {
                videoView.setThumbsRotation(range.rotation)
                videoView.offset = scale * range.playFrom
            }
            // Zooming to twice fitScale gives factor 2; with image scaling disabled the factor
            // stays 1.
            val imageScale = if (imageScaleEnabled) scale / fitScale else 1.0
            videoView.setImageScaleFactor(imageScale)
        }
        view.x = (paddingStart + x).toFloat()
        view.isSelected = range.uuid == selectedRange?.uuid

        findTimeLabel(view)?.let { timeLabel ->
            timeLabel.text = (actionCallback as VideoContainerCallbackImpl?)?.run {
                val duration = range.playTo - range.playFrom
                timelineView.actionCallback
                    ?.let {
                        formatDuration((it as TimelineActionCallbackImpl).fragment.viewModel.durationFormat, duration)
                    } ?: ""
            }
            if (highlightSelection) {
                timeLabel.isVisible = view.isSelected
            }
        }

        // A selected clip at 10 draws above unselected clips at 2.
        view.elevation = when {
            view.isSelected -> 10f
            else -> 2f
        }
    }

    /**
     * Centres the marker horizontally on the left edge of the clip whose range uuid equals
     * marker.videoUuid: a clip at x 400 with a 40-pixel marker puts the marker at 380. With no
     * matching clip, the position is kept and only the visibility changes.
     */
    fun to(view: TransitionIconView, marker: TransitionMarker, visible: Boolean) {
        val element = items.firstOrNull {
            findVideoRange(it.second)?.uuid == marker.videoUuid
        }?.second

        if (element != null) {
            view.let { result ->
                result.x = (element.x - result.width / 2)
                result.y = (element.y + (element.height - result.height) / 2)
                result.isActivated = marker.activated
            }
        }
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * @return sum widths of thumbs.
     */
    fun getImageAreaRange(): Int {
        // The dragged clip contributes its live layout width, because resizeRange changes that
        // width without touching the range; every other clip contributes its scaled duration.
        return items.sumOf { (value, view) ->
            val draggedView = gestureHelper.draggedView
            if (draggedView != null && view.id == draggedView.id) {
                findVideoTimelineView(view).layoutParams.width
            } else {
                (scale * (value.playTo - value.playFrom)).roundToInt()
            }
        }
    }

    /**
     * Get sum duration of all videos
     */
    fun getTotalDuration(): Long = items.sumOf {
        val (range, _) = it
        range.playTo - range.playFrom
    }

    /**
     * Always returns false, so children keep getting events; super is called only while the
     * gesture helper is handling a touch, and its result is ignored.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (gestureHelper.isHandlingTouch()) {
            super.onInterceptTouchEvent(event)
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is at least videoHeight. Width is the widest child plus the start padding, or the
        // spec size when there are no children, and never less than the screen width. For example,
        // a screen of 1080, a child of 2000 and padding of 540 give a width of 2540 and a viewport
        // of 1080.
        val height = MeasureSpec.getSize(heightMeasureSpec).coerceAtLeast(videoHeight)
        val canvasWidth = context.resources.displayMetrics.widthPixels
        val paddingStart = (actionCallback as VideoContainerCallbackImpl?)?.timelineView?.startPadding ?: 0
        val measuredWidth = ((children.map { it.measuredWidth }.maxOrNull() ?: MeasureSpec.getSize(widthMeasureSpec)) + paddingStart)
            .coerceAtLeast(canvasWidth)
        setMeasuredDimension(measuredWidth, height)

        viewportWidth = min(measuredWidth, canvasWidth)
    }

    /**
     * Set thumbnail lists for clips
     *
     * @param data map to match thumbnail lists of clips with their ID
     */
    fun setThumbs(data: Map<ParcelUuid, List<Bitmap>>) {
        // A clip with no entry in the map receives an empty list.
        items.forEach { (range, result) ->
            findVideoTimelineView(result).setThumbs(data[range.uuid] ?: emptyList())
        }
    }

    /**
     * Set metadata about video track
     *
     * @param meta metadata
     */
    fun setThumbsMeta(meta: ThumbsMeta) {
        // Deferred until layout, so viewportWidth has been set by onMeasure.
        doOnLayout {
            val defaultScale = (meta.duration / TimeUnit.MILLISECONDS.toMicros(1L)).let { viewportWidth / it.toDouble() }
            val previousBaseScale = baseScale
            baseScale = defaultScale
            // keep the current zoom relative to the previous base scale
            scale = if (previousBaseScale != 0.0) defaultScale / previousBaseScale * scale else defaultScale
            fitScale = scale
            // After new meta arrives, thumbnails are drawn at factor 1 until image scaling is
            // enabled again.
            imageScaleEnabled = false

            actionCallback?.onScaleChanged(fitScale)
            updateThumbsLayout()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The body runs only while thumbImageWidth is 0. For example, videoHeight 80 with the
        // default ratio 1.25 gives 100-pixel thumbs, and a 1080 viewport then gives 10.8 columns.
        if (thumbImageWidth != 0) {
            return
        }
        val thumbAspectRatio = actionCallback?.getThumbAspectRatio() ?: 1.25f
        thumbImageWidth = (videoHeight * thumbAspectRatio).roundToInt()
        val zoom = if (baseScale == 0.0) 1.0 else (scale / baseScale)
        val columns = viewportWidth / thumbImageWidth.toDouble()
        actionCallback?.onThumbsParamsChanged(
            ThumbsParams(thumbImageWidth, videoHeight, columns, zoom))
        // Centres each clip vertically: a height of 120 with videoHeight 80 gives y 20.
        items.forEach { (_, view) ->
            view.y = ((height - videoHeight) / 2.0f)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes the event only while the gesture helper is handling a touch, so the touch
        // listener and children handle the rest.
        if (gestureHelper.isHandlingTouch()) {
            return true
        }
        return false
    }

    fun setScale(value: Float) {
        // value is a zoom relative to baseScale, so 2 with baseScale 0.1 gives 0.2. Before
        // setThumbsMeta, baseScale is 0, so scale becomes 0 and updateThumbsLayout returns at
        // once.
        scale = value * baseScale
        actionCallback?.onScaleChanged(scale)
        updateThumbsLayout()
    }

    companion object {

        /**
         * Resize the view and update the timeline
         *
         * @param view   preview to resize
         * @param dx     displacement
         */
        @JvmStatic
        fun EditingTimelineVideoContainerView.resizeRange(view: View, dx: Int): Int {
            // Returns the shift applied by the end handle, or the width change for the start
            // handle; for any other handle, width and positions stay as they are and 0 is
            // returned.
            var offset = 0

            val videoRange = findVideoRange(view) ?: error("Video range is null!")
            val videoView = findVideoTimelineView(view)
            val videoViewWidth = videoView.layoutParams.width
            // minVideoDuration converted to pixels at the current scale; 0 when the callback chain
            // is missing.
            val minWidth = (actionCallback as VideoContainerCallbackImpl?)?.run {
                timelineView.actionCallback
                    ?.let { (it as TimelineActionCallbackImpl).fragment.viewModel.editorConfig.minVideoDuration }
                    ?.let { (it * scale).toInt() }
            } ?: 0

            // With the end handle a positive dx narrows the clip, and with the start handle it
            // widens it; both results are clamped between minWidth and a cap. For example, the end
            // handle with width 300 and dx 20 gives 280.
            val updatedWidth = when (getDragHandle(view)) {
                DragHandle.EndHandle -> {
                    // The cap is playTo converted to pixels, and never below minWidth.
                    val itemWidth = (videoRange.playTo * scale).toInt().coerceAtLeast(minWidth)
                    (videoView.layoutParams.width + (dx * -1)).coerceIn(minWidth, itemWidth)
                }

                DragHandle.StartHandle -> {
                    // The cap is the source length left after playFrom, in pixels, and never below
                    // minWidth.
                    val itemWidth = ((videoRange.sourceDuration - videoRange.playFrom) * scale).toInt().coerceAtLeast(minWidth)
                    (videoView.layoutParams.width + dx).coerceIn(minWidth, itemWidth)
                }

                else -> {
                    videoView.width
                }
            }.also {
                videoView.updateLayoutParams {
                    width = it
                }
            }

            // Converts the new width back to range time for the label: 280 pixels at scale 0.1
            // gives 2800.
            val sec = (updatedWidth / scale).toLong()
            findTimeLabel(view)?.apply {
                text = (actionCallback as VideoContainerCallbackImpl?)?.run {
                    timelineView.actionCallback
                        ?.let {
                            formatDuration((it as TimelineActionCallbackImpl).fragment.viewModel.durationFormat, sec)
                        } ?: ""
                }
            }

            when (getDragHandle(view)) {
                DragHandle.EndHandle -> {
                    val startRef = (videoRange.playTo * scale).toInt().coerceAtLeast(minWidth)
                    val dxSize = startRef - minWidth
                    // The offset moves by dx but is capped at the cap minus minWidth, and the
                    // amount it really moved is applied as a shift. For example, offset 100, dx
                    // 30, cap 500 and minWidth 50 give offset 130 and a shift of 30.
                    val previousOffset = videoView.offset
                    videoView.offset += dx

                    videoView.offset = videoView.offset.coerceAtMost(dxSize.toDouble())
                    offset = (videoView.offset - previousOffset).toInt()

                    view.x = view.x + offset

                    // shift the clips placed before the resized one
                    items.takeWhile { (value, _) -> value.uuid != videoRange.uuid }
                        .forEach { (_, itemView) ->
                            itemView.x = itemView.x + offset
                        }
                    // If no marker references this clip, start is -1, so drop(0) shifts every
                    // marker.
                    val start = markers.indexOfFirst { (value, _) ->
                        value.videoUuid == videoRange.uuid
                    }
                    markers.drop(1 + start)
                        .forEach { (_, markerView) ->
                            markerView.x = markerView.x + offset
                        }
                }

                DragHandle.StartHandle -> {
                    // For a width change of 40, the earlier clips move by 20, the later clips by
                    // 60, the markers after this clip's marker by 20, the container by 10 and the
                    // clip itself by 20.
                    offset = updatedWidth - videoViewWidth

                    items.takeWhile { (value, _) -> value.uuid != videoRange.uuid }
                        .forEach { (_, itemView) ->
                            itemView.x = itemView.x + ((updatedWidth - videoViewWidth) / 2.0f)
                        }
                    // Collects the clips after the resized one; if its uuid is not in the list,
                    // this covers every clip.
                    items.takeLastWhile { (value, _) -> value.uuid != videoRange.uuid }
                        .forEach { (_, itemView) ->
                            itemView.x = itemView.x + (updatedWidth - videoViewWidth) * 3.0f / 2
                        }

                    val indexOfFirst = markers.indexOfFirst { (value, _) ->
                        value.videoUuid == videoRange.uuid
                    }
                    markers.drop(1 + indexOfFirst)
                        .forEach { (_, markerView) ->
                            markerView.x = markerView.x + ((updatedWidth - videoViewWidth) / 2.0f)
                        }
                    // Markers after the last one that references this clip receive this shift on
                    // top of the shift from the loop above.
                    markers.takeLastWhile { (value, _) -> value.videoUuid != videoRange.uuid }
                        .forEach { (_, markerView) ->
                            markerView.x = markerView.x + (updatedWidth - videoViewWidth) * 3.0f / 2
                        }

                    this.x = this.x + ((updatedWidth - videoViewWidth) / 4.0f)
                    view.x = view.x + ((updatedWidth - videoViewWidth) / 2.0f)
                }

                else -> {}
            }

            return offset
        }

        /**
         * Find the video timeline view inside a timeline item
         */
        @JvmStatic
        fun findVideoTimelineView(
            view: View?,
        ): VideoTimelineView = when (view) {
            is TimelineItemLayout -> findVideoTimelineView(view.contentView)
            is VideoTimelineView -> view
            is VideoTimelineItemView -> view.videoTimelineView
            else -> throw IllegalArgumentException("Not found")
        }

        /**
         * Unwraps TimelineItemLayout recursively and returns null for any view it does not
         * recognise, whereas findVideoTimelineView throws.
         */
        @JvmStatic
        fun findTimeLabel(
            view: View?,
        ): TextView? = when (view) {
            is TimelineItemLayout -> findTimeLabel(view.contentView)
            is TextView -> view
            is VideoTimelineItemView -> view.timeLabelText
            null -> null
            else -> null
        }

        /**
         * Reads the tag written by bindRangeView; returns null before that view is bound or when
         * the tag holds another type.
         */
        @JvmStatic
        fun findVideoRange(view: View): VideoRange? = view.getTag(R.id.tag_video_range) as? VideoRange
    }
}
