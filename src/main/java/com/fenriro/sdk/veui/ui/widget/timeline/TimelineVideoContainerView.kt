/*
 * Lays out a horizontal row of video clips for a timeline editor. Each clip is a pointers view
 * wrapping a time label and a thumbnail strip, and transition icons sit on the boundary before the
 * clip they lead into. setVideos builds or reuses these views. updateItemsLayout and bindRangeView
 * then place each clip after the widths of the clips before it, using scale, which setThumbsMeta
 * derives from the viewport width and total duration and setScale multiplies. During a pointer
 * drag, gestureHandler holds the clip as its target, adjustItemOffset resizes it and moves its
 * neighbours, and autoScrollStep repeats that every 16 ms at the edges; otherwise dispatchDraw
 * keeps x in step with the timeline's scrollPosition.
 */
package com.fenriro.sdk.veui.ui.widget.timeline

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
import androidx.core.view.children
import androidx.core.view.doOnLayout
import attrs.readDimensionPixelSize
import app.editor3.LayoutHolder
import timeline.PointerDragCallback
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import gallery2.ViewLongClickListener
import app.editor.model.ThumbParams
import util.dragModeTag
import app.camera2.VideoRecordRange
import app.styleables.StyleableAttrs
import timeline.ThumbnailCallback
import timeline.PointerTouchListener
import timeline.PointerType
import timeline.ThumbnailStripView
import timeline.TimelineCallback
import timeline.TimelineZoomListener
import timeline.TimelinePointersView
import timeline.TimelineVideoClickHandler
import timeline.TimelineVideoTimeLabel
import effects3.TransitionData
import app.compat.DeferredTask
import app.compat.ThumbView
import kotlin.math.min
import kotlin.math.roundToInt

class TimelineVideoContainerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    companion object {

        @JvmField
        val NONE = 0

        // TimelineDragListener's names (mode 1) for the members below.
        @JvmField
        val i0 = NONE

        /**
         * Short alias of adjustItemOffset with the same arguments and result.
         */
        @JvmStatic
        fun a(parent: TimelineVideoContainerView, itemView: View, deltaOffset: Int): Int =
            adjustItemOffset(parent, itemView, deltaOffset)

        /**
         * Alias of findVideoTimelineView; it throws the same way for views it cannot resolve.
         */
        @JvmStatic
        fun b(view: View): ThumbnailStripView = findVideoTimelineView(view)

        /**
         * Alias of getVideoRange.
         */
        @JvmStatic
        fun d(view: View): VideoRecordRange? = getVideoRange(view)

        /**
         * Resizes the dragged item and shifts its neighbours. Returns the applied shift in pixels.
         */
        @JvmStatic
        fun adjustItemOffset(
            parent: TimelineVideoContainerView,
            itemView: View,
            deltaOffset: Int
        ): Int {
            // The item must already carry a range tag set by bindRangeView; an untagged view fails
            // here with IllegalStateException before anything is resized.
            val range = checkNotNull(getVideoRange(itemView)) {
                "Video range is null!"
            }

            val timelineView = findVideoTimelineView(itemView)

            val oldWidth = timelineView.layoutParams.width
            // The lower width limit comes from the duration reported by the timeline's callback;
            // with no callback that duration is 0, so minWidth is 0 and the item may shrink to
            // nothing.
            val oldRangeDuration = parent.actionCallback
                ?.let { (it as TimelineZoomListener).view.actionCallback }
                ?.duration
                ?: 0L

            // For example, a duration of 1000 ms at scale 0.1 gives a minimum of 100 px.
            val minWidth = (oldRangeDuration * parent.scale).toInt()

            // Dragging the left pointer right (positive delta) narrows the item, so that delta is
            // negated; width 300 and delta -50 give 350 before clamping.
            val newWidth = when (itemView.dragModeTag) {
                PointerType.LEFT_POINTER -> {
                    // A left drag can widen the item until its start reaches 0, so the limit is
                    // range.endMs in pixels. For example, scale 0.1 and end 5000 give 500 px. It is
                    // never below minWidth.
                    val maxWidth = (range.endMs * parent.scale).toInt()
                        .let {
                            if (it < minWidth) minWidth else it
                        }

                    (oldWidth + (deltaOffset * (-1))).coerceIn(minWidth, maxWidth)
                }
                PointerType.RIGHT_POINTER -> {
                    // A right drag can extend the end up to the source duration, so the room is
                    // durationMs minus startMs; scale 0.1, duration 10000 and start 2000 give 800
                    // px.
                    val maxWidth = ((range.durationMs - range.startMs) * parent.scale).toInt()
                        .let {
                            if (it < minWidth) minWidth else it
                        }

                    (oldWidth + deltaOffset).coerceIn(minWidth, maxWidth)
                }
                else -> {
                    // Any other drag mode keeps the current width, and the return below is then 0.
                    timelineView.width
                }
            }
            // Reassigning layoutParams, not only changing width, makes the strip request a new
            // layout.
            timelineView.layoutParams = timelineView.layoutParams
                .also { p ->
                    p.width = newWidth
                }
            // Converts the clamped width back to time for the label; 350 px at scale 0.1 is 3500
            // ms.
            val newDuration = (newWidth / parent.scale).toLong()

            // Only a view whose label can be resolved gets new text; with no callback the text
            // becomes null, with no inner callback an empty string.
            findTimeLabel(itemView)
                ?.let {
                    it.text = parent.actionCallback
                        ?.let { callback ->
                            (callback as TimelineZoomListener).view.actionCallback
                                ?.formatTime(newDuration) ?: ""
                        }
                }

            return when (itemView.dragModeTag) {
                PointerType.LEFT_POINTER -> {
                    // maxOffset is the left-drag width limit minus minWidth; with end 5000, scale
                    // 0.1 and minWidth 100 it is 400.
                    val maxOffset = (range.endMs * parent.scale)
                        .toInt()
                        .let { if (it < minWidth) minWidth else it }
                        .let { it - minWidth }
                    val offsetOld = timelineView.offset
                    // The offset is added and then clamped; its difference from offsetOld is the
                    // shift actually applied, which is smaller than deltaOffset when a bound is
                    // hit.
                    timelineView.offset = timelineView.offset + deltaOffset
                    timelineView.offset = timelineView.offset.coerceIn(0.0, maxOffset.toDouble())
                    // offset here contains the clamped value, so itemView is moved exactly by the change of the offset
                    val deltaOffsetNew = (timelineView.offset - offsetOld).toInt()
                    val shift = deltaOffsetNew.toFloat()
                    itemView.x = itemView.x + shift
                    // Clips before this one in list order move by the same shift; matching is by
                    // uuid, so if no entry matches, every clip moves.
                    for ((_, pointersView) in parent.rangeViews.takeWhile { it.first.uuid != range.uuid }) {
                        pointersView.x = pointersView.x + shift
                    }
                    // Transitions up to and including the one leading into this clip move as well.
                    val transitionIndex = parent.transitionViews
                        .indexOfFirst { it.first.rightVideoRecordId == range.mediaId }
                    // If no transition belongs to this range, indexOfFirst gives -1 and take(0)
                    // shifts no transition.
                    for ((_, transitionView) in parent.transitionViews.take(transitionIndex + 1)) {
                        transitionView.x = transitionView.x + shift
                    }
                    deltaOffsetNew
                }
                PointerType.RIGHT_POINTER -> {
                    // Returns the width change; the clips and transitions on each side of this
                    // one, this item and the row itself are moved by fixed fractions of it.
                    val trackLenghtDiff = newWidth - oldWidth
                    for ((_, pointersView) in parent.rangeViews.takeWhile { it.first.uuid != range.uuid }) {
                        pointersView.x = trackLenghtDiff / 2.0F + pointersView.x
                    }
                    for ((_, pointersView) in parent.rangeViews.takeLastWhile { it.first.uuid != range.uuid }) {
                        pointersView.x = trackLenghtDiff * 3.0F / 2 + pointersView.x
                    }
                    val transitionIndex = parent.transitionViews
                        .indexOfFirst { it.first.rightVideoRecordId == range.mediaId }
                    for ((_, transitionView) in parent.transitionViews.take(transitionIndex + 1)) {
                        transitionView.x = trackLenghtDiff / 2.0F + transitionView.x
                    }
                    for ((_, transitionView) in parent.transitionViews.takeLastWhile { it.first.rightVideoRecordId != range.mediaId }) {
                        transitionView.x = trackLenghtDiff * 3.0F / 2 + transitionView.x
                    }
                    val diff = trackLenghtDiff.toFloat()
                    parent.x = diff / 4.0F + parent.x
                    itemView.x = diff / 2.0F + itemView.x
                    trackLenghtDiff
                }
                else -> {
                    0
                }
            }
        }

        /**
         * Resolves a clip's thumbnail strip from its pointers view, the strip itself or its time
         * label; any other view throws IllegalArgumentException, so callers must pass one of
         * these.
         */
        @JvmStatic
        fun findVideoTimelineView(view: View): ThumbnailStripView {
            return when (view) {
                is TimelinePointersView -> findVideoTimelineView(view.contentView)
                is ThumbnailStripView -> view
                is TimelineVideoTimeLabel -> view.videoTimelineView
                else -> throw IllegalArgumentException("Not found")
            }
        }

        /**
         * Same lookup as findVideoTimelineView, but for the label text, returning null instead of
         * throwing for views it cannot resolve.
         */
        @JvmStatic
        fun findTimeLabel(view: View): TextView? {
            return when (view) {
                is TimelinePointersView -> findTimeLabel(view.contentView)
                is TextView -> view
                is TimelineVideoTimeLabel -> view.timeLabelText
                else -> null
            }
        }

        /**
         * Reads the range that bindRangeView stores in the view's tag; null before the first bind
         * or when the tag holds another type.
         */
        @JvmStatic
        fun getVideoRange(view: View): VideoRecordRange? {
            return view.getTag(R.id.tag_video_range) as? VideoRecordRange
        }

    }

    /**
     * Compared by uuid in bindRangeView, so a new range object with the same uuid keeps its clip
     * selected.
     */
    private var selectedRange: VideoRecordRange? = null

    // Current scale converting durations to pixels
    @JvmField var scale = 0.0
    /**
     * Pixels per millisecond at which the whole video fills the viewport, set by setThumbsMeta;
     * setScale multiplies it, and 0 means no metadata has arrived yet.
     */
    @JvmField var fitScale = 0.0
    /**
     * When true, bindRangeView gives each strip an image scale factor of scale over defaultScale
     * instead of 1.
     */
    @JvmField var scaleAdjusted = false
    /**
     * The scale as last set by setThumbsMeta.
     */
    private var defaultScale = 0.0

    // Width of a single thumbnail frame in pixels
    @JvmField var videoHeight = 0

    /**
     * When true, bindRangeView also pushes each range's rotation and start offset into its strip.
     */
    private var shouldSetThumbsParamsDirectly: Boolean = false

    /**
     * Set in onMeasure; read by setThumbsMeta, onSizeChanged and the drag's edge zones.
     */
    @JvmField var viewportWidth = 0
    /**
     * Shared: outside a drag, dispatchDraw makes it mirror the timeline's scroll position; during
     * an auto-scroll it holds the scroller position already applied.
     */
    @JvmField var scrollOffset = 0
    private var trackWidth = 0

    private var animateElevation = false

    /** Whether the transition icons between the clips are shown (TimelineContainerView.withTransitions). */
    var withTransitions = true

    private var actionCallback: TimelineCallback? = null

    private val pendingLayout = LayoutHolder(this, 1)

    /**
     * One entry per clip, in the order passed to setVideos; clip positions are computed from this
     * order.
     */
    private var rangeViews: List<Pair<VideoRecordRange, TimelinePointersView>> = emptyList()
    /**
     * Icons in the order of the transitions list; each is placed by the clip its data leads into.
     */
    private var transitionViews: List<Pair<TransitionData, ThumbView>> = emptyList()

    private val scrollListener = TimelineVideoClickHandler(this, 0)

    private val pointerHandler: ViewLongClickListener = ViewLongClickListener(3, this)
    private val invalidateRunnable = TimelineVideoClickHandler(this, 1)
    private val scroller = Scroller(context, DecelerateInterpolator())

    private var scrollEnabled = true

    /**
     * Holds the clip being dragged as its target; the touch methods below consult it.
     */
    @JvmField val gestureHandler = PointerTouchListener(app.editor3.TimelineDragListener(this, 1))

    private val updateRunnable = DeferredTask(4, this)

    /**
     * Main-looper handler, so autoScrollStep runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val scrollAreaRatio: Float
    private val musicScrollDistance: Int

    // Height of the timeline items in pixels
    @JvmField val timelineHeight: Int
    private val cornerRadius: Float

    private val leftPointerRes: Int

    private val rightPointerRes: Int

    private val transitionIconBackground: Int
    private val transitionIconViewSize: Int
    private val transitionIconImageSize: Int

    private val tintColor: Int

    init {
        // Indices are positions in attrIdsTwelfth; each read falls back to a resource default when
        // the attribute is absent.
        val arr = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsTwelfth)
        // Clamped to 0..1 because it is a fraction of the visible width.
        scrollAreaRatio = arr.getFloat(24, 0.1F).coerceIn(0.0F, 1.0F)
        musicScrollDistance = arr.getDimensionPixelOffset(
            22,
            context.resources.getDimensionPixelSize(R.dimen.timeline_music_scroll_distance)
        )
        timelineHeight =
            readDimensionPixelSize(context, R.dimen.timeline_video_height, arr, 27)
        cornerRadius =
            arr.getDimension(26, 0.0F)
        leftPointerRes =
            arr.getResourceId(17, R.drawable.ic_timeline_left_pointer)
        rightPointerRes =
            arr.getResourceId(18, R.drawable.ic_timeline_right_pointer)
        transitionIconBackground =
            arr.getResourceId(13, R.drawable.bg_transition_icon)
        transitionIconViewSize =
            readDimensionPixelSize(context, R.dimen.timeline_transition_icon_view_size, arr, 15)
        transitionIconImageSize =
            readDimensionPixelSize(context, R.dimen.timeline_transition_icon_image_size, arr, 14)
        tintColor = arr.getColor(20, -1)
        // Recycled only after every read; all the final fields above are assigned by now.
        arr.recycle()
        // Touches on the row itself reach the gesture handler only while it has a target;
        // otherwise they are not consumed.
        setOnTouchListener { _, event -> gestureHandler.target?.let { gestureHandler.onTouch(it, event) } ?: false }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // During a drag, x and scrollOffset are left to the drag and autoScrollStep; otherwise the
        // row moves left by the timeline's scroll position, so 250 gives x = -250.
        if (gestureHandler.target == null) {
            val i1 = actionCallback
                ?.let { (it as TimelineZoomListener).view.scrollPosition }
                ?: 0
            x = -i1.toFloat()
            scrollOffset = i1
        }

        super.dispatchDraw(canvas)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Children still receive the event, but the row reports every event as handled, so its
        // parent keeps sending the rest of the gesture.
        super.dispatchTouchEvent(ev)
        return true
    }

    fun updateItemsLayout() {
        // Scale stays 0 until setThumbsMeta has run; laying out then would give every clip zero
        // width.
        if (scale == 0.0) {
            return
        }
        for ((range, view) in rangeViews) {
            bindRangeView(view, range)
        }
        if (animateElevation) {
            var elevation = 8.0F
            // Each icon whose x lies inside the previous icon's span drops by 4 / count; with 4
            // icons the step is 1, so the second of an overlapping pair sits at 7. The drop
            // accumulates and is never reset.
            val elevationStep = 4.0F / transitionViews.size
            var previousBounds: ClosedFloatingPointRange<Float> = 0.0F..0.0F
            for ((data, transitionView) in transitionViews) {
                updateTransitionView(transitionView, data, withTransitions)
                val elevationFor: (Boolean) -> Float = { overlaps ->
                    if (overlaps) {
                        elevation -= elevationStep
                    }
                    elevation
                }
                transitionView.elevation = elevationFor(transitionView.x in previousBounds)
                previousBounds = transitionView.x..(transitionView.x + transitionView.width)
            }
        }
    }

    fun bindRangeView(view: View, range: VideoRecordRange) {
        view.setTag(R.id.tag_video_range, range)
        // Clips start at the timeline's centre x, or at 0 without a callback.
        val startOffset = actionCallback
            ?.let { (it as TimelineZoomListener).view.centerX }
            ?: 0
        // Earlier widths are rounded the same way as this clip's own width, so adjacent clips meet
        // exactly; scale 0.1 and earlier clips of 2000 and 3000 ms give 500, so with a centre x of
        // 540 the clip sits at 1040.
        val previousWidth = rangeViews
            .takeWhile { it.first.uuid != range.uuid }
            .sumOf { (scale * (it.first.endMs - it.first.startMs)).roundToInt() }
        val timelineView = findVideoTimelineView(view)
        timelineView.layoutParams = timelineView.layoutParams
            .also { p ->
                p.width = (scale * (range.endMs - range.startMs)).roundToInt()
            }
        if (shouldSetThumbsParamsDirectly) {
            timelineView.thumbsRotation = range.rotation
            // The offset is startMs in pixels, the same quantity a left drag changes in
            // adjustItemOffset.
            timelineView.offset = scale * range.startMs
        }
        timelineView.imageScaleFactor = if (scaleAdjusted) scale / defaultScale else 1.0
        view.x = startOffset.toFloat() + previousWidth
        view.isSelected = range.uuid == selectedRange?.uuid
        findTimeLabel(view)?.let { label ->
            label.text = actionCallback?.let {
                (it as TimelineZoomListener).view.actionCallback
                    ?.formatTime(range.endMs - range.startMs) ?: ""
            }
            if (animateElevation) {
                // Labels are hidden on unselected clips only when animateElevation is set;
                // otherwise their visibility is left as it is.
                label.visibility = if (!view.isSelected) View.GONE else View.VISIBLE
            }
        }
        // The selected clip is drawn above the others, and above transition icons, whose
        // elevations start at 8.
        view.elevation = if (view.isSelected) 10.0F else 2.0F
    }

    fun updateTransitionView(view: ThumbView, data: TransitionData, visible: Boolean) {
        // The icon is found by the clip it leads into; if none matches, only its visibility
        // changes and it keeps its old position.
        val pointersView = rangeViews
            .firstOrNull { getVideoRange(it.second)?.mediaId == data.rightVideoRecordId }
            ?.second
        if (pointersView != null) {
            // Centred on the clip's left edge and on its vertical middle; the halves use integer
            // division, so odd sizes round down.
            view.x = pointersView.x - view.width / 2
            view.y = pointersView.y + (pointersView.height - view.height) / 2
            view.isActivated = data.available
        }
        // INVISIBLE rather than GONE, so a hidden icon keeps its size and placement.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun getActionCallback(): TimelineCallback? {
        return actionCallback
    }

    /**
     * Total width of all clips; the dragged clip (matched by view id) counts with its strip's
     * current layout width, which adjustItemOffset changes, and the others with their range
     * durations.
     */
    fun getImageAreaRange(): Int {
        return rangeViews
            .sumOf {
                val activeView = gestureHandler.target
                if (activeView != null && it.second.id == activeView.id) {
                    findVideoTimelineView(it.second).layoutParams.width
                } else {
                    (scale * (it.first.endMs - it.first.startMs)).roundToInt()
                }
            }
    }

    fun getShouldSetThumbsParamsDirectly(): Boolean {
        return shouldSetThumbsParamsDirectly
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The row never intercepts, so children keep receiving touches; only the super call
        // depends on the target.
        if (gestureHandler.hasTarget()) {
            super.onInterceptTouchEvent(event)
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is at least timelineHeight.
        val measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec)
            .let { if (it < timelineHeight) timelineHeight else it }
        val screenWidth = context.resources.displayMetrics.widthPixels
        val startOffset = actionCallback
            ?.let { (it as TimelineZoomListener).view.centerX }
            ?: 0

        // The content width is the furthest right edge among the children, or the spec width when
        // there are none.
        val contentWidth = children
            .map { (it.x + it.width).toInt() }
            .maxOrNull()
            ?: View.MeasureSpec.getSize(widthMeasureSpec)
        (contentWidth + startOffset)
            .let { if (it < screenWidth) screenWidth else it }
            .also {
                setMeasuredDimension(it, measuredHeight)
                viewportWidth = min(it, screenWidth)
            }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The body runs once: after videoHeight is set, later size changes return here and also
        // skip the vertical centring below.
        if (videoHeight != 0) {
            return
        }
        // The thumbnail frame width is the aspect ratio times the row height; with the default
        // 1.25 and a height of 80 px it is 100 px.
        val videoRatio = actionCallback
            ?.let { (it as TimelineZoomListener).view.actionCallback }
            ?.aspectRatio
            ?: 1.25f
        val timelineHeightPx = timelineHeight.toFloat()
        (videoRatio * timelineHeightPx)
            .roundToInt()
            .also {
                videoHeight = it
                // scaleAdjustment is the current zoom relative to the fit scale, 1 before
                // metadata; zoom is how many frames span the viewport, so 1080 / 100 gives 10.8.
                val scaleAdjustment = if (fitScale != 0.0) scale / fitScale else 1.0
                val zoom = viewportWidth.toDouble() / it
                actionCallback?.let { callback ->
                    val thumbParams = ThumbParams(it, timelineHeight, zoom, scaleAdjustment)
                    (callback as TimelineZoomListener).view.actionCallback
                        ?.setListener(thumbParams)
                }
            }
        for ((_, pointersView) in rangeViews) {
            // Centres each clip vertically in the row.
            pointersView.y = (height - timelineHeightPx) / 2
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes touches only while a drag is in progress.
        return gestureHandler.hasTarget()
    }

    /**
     * Shows the clips and the transition icons between them: a clip's row (pointers, time label,
     * thumbnail strip) is kept while its media stays in the list and built for a new one; the
     * transition icons are rebuilt each time.
     */
    fun setVideos(videos: List<VideoRecordRange>, transitions: List<TransitionData>) {
        val mediaIds = videos.map { it.mediaId }
        // Views for clips whose mediaId is no longer present are removed first.
        rangeViews.filterNot { mediaIds.contains(it.first.mediaId) }
            .forEach { removeView(it.second) }
        // Existing views are matched by mediaId and paired with the new range object; find returns
        // the first match, so repeated ids can share one view.
        rangeViews = videos.map { range ->
            rangeViews.find { it.first.mediaId == range.mediaId }
                ?.let { range to it.second }
                ?: run {
                    val strip = ThumbnailStripView(context).apply {
                        id = View.generateViewId()
                        // The strip width follows the current scale, which stays 0 until
                        // setThumbsMeta runs; bindRangeView recomputes it later.
                        layoutParams = android.view.ViewGroup.LayoutParams(
                            (scale * (range.endMs - range.startMs)).roundToInt(),
                            timelineHeight
                        )
                        cornerRadius = this@TimelineVideoContainerView.cornerRadius
                    }
                    val label = TimelineVideoTimeLabel(context).apply {
                        layoutParams = android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            timelineHeight
                        )
                        addView(strip)
                        ensureTimeLabel()
                    }
                    val pointersView = TimelinePointersView(leftPointerRes, rightPointerRes, label, context).apply {
                        id = View.generateViewId()
                        layoutParams = android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setOnClickListener { scrollListener(it) }
                        setOnTouchListener(gestureHandler)
                        setOnLongClickListener(pointerHandler)
                        // Centred vertically after its first layout, once the row's height is
                        // known.
                        doOnLayout { it.y = (this@TimelineVideoContainerView.height - timelineHeight) / 2f }
                    }
                    addView(pointersView)
                    range to pointersView
                }
        }
        // Transition icons come after the clips, so they draw above them.
        transitionViews.forEach { (_, icon) -> removeView(icon) }
        transitionViews = transitions.map { data ->
            val icon = ThumbView(context).apply {
                id = View.generateViewId()
                // The transition data is kept as the icon's tag.
                tag = data
                layoutParams = LayoutParams(transitionIconViewSize, transitionIconViewSize)
                background = androidx.core.content.ContextCompat.getDrawable(context, transitionIconBackground)
                setIconSize(transitionIconImageSize)
                setIcon(data.effectProvider.iconRes)
                setOnClickListener { invalidateRunnable(it) }
            }
            addView(icon)
            data to icon
        }
        // updateItemsLayout places icons only when animateElevation is set, and it returns early
        // while scale is 0, so the icons are placed again here.
        updateItemsLayout()
        for ((data, icon) in transitionViews) {
            updateTransitionView(icon, data, withTransitions)
        }
    }

    fun setActionCallback(callback: TimelineCallback?) {
        actionCallback = callback
    }

    fun setScale(value: Float) {
        // The value is a zoom factor over the fit scale; 2 at a fit scale of 0.036 gives 0.072 px
        // per ms.
        scale = value * fitScale
        actionCallback?.let { (it as TimelineZoomListener).zoomBy(scale) }
        updateItemsLayout()
    }

    fun setSelectedRange(range: VideoRecordRange?) {
        selectedRange = range
        // Removing before posting keeps at most one pending run, so several changes within one
        // frame cause a single update.
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun setShouldSetThumbsParamsDirectly(value: Boolean) {
        shouldSetThumbsParamsDirectly = value
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun setThumbs(data: Map<ParcelUuid, List<Bitmap>>) {
        for ((range, view) in rangeViews) {
            // A clip with no entry gets an empty list.
            val thumbs = data[range.uuid] ?: emptyList()
            findVideoTimelineView(view).setThumbs(thumbs)
        }
    }

    // The clip-pointer drag (app.editor3.TimelineDragListener, mode 1) reads this row by the
    // short names of its own version; declared after init, so the values read there are set.

    /** Edge zones of the drag's auto-scroll: this fraction of the visible width on either side. */
    @JvmField val z: Float = scrollAreaRatio

    /** What the auto-scroll distance grows by on each tick that the pointer stays in an edge zone. */
    @JvmField val A: Int = musicScrollDistance

    /** The auto-scroll's scroller: the drag starts it from scrollOffset (0 while none runs). */
    @JvmField val b0: Scroller = scroller

    /** The queue of h0: the drag's moves post it here while an auto-scroll runs. */
    @JvmField val g0: Handler = handler

    /** One auto-scroll step (see autoScrollStep). */
    @JvmField val h0: Runnable = Runnable { autoScrollStep() }

    /** The clips in list order, each with its pointers view. */
    val clipViews: List<Pair<VideoRecordRange, TimelinePointersView>>
        get() = rangeViews

    /** The scale from clip durations to pixels. */
    val timeScale: Double
        get() = scale

    /**
     * The row's visible width as measured in onMeasure.
     */
    val visibleWidthPx: Int
        get() = viewportWidth

    /** False while an edge auto-scroll runs: the drag's moves then go through h0. */
    var isScrollEnabled: Boolean
        get() = scrollEnabled
        set(value) {
            scrollEnabled = value
        }

    /** The scroll offset of the timeline (its scrollPosition), 0 while no timeline is set. */
    val timelineScrollX: Int
        get() = (actionCallback as? TimelineZoomListener)?.view?.scrollPosition ?: 0

    /**
     * Advances the auto-scroll by one frame. The dragged clip is resized by the distance covered
     * since the last step, so its edge follows the scroll under the finger, and the timeline and
     * this row scroll by what the clip took. The step posts itself again until the scroller has
     * covered its distance or the drag has ended; then the next auto-scroll starts from 0 and the
     * drag's moves apply at once again.
     */
    private fun autoScrollStep() {
        // The loop ends when the drag has no target or the scroller has finished.
        val target = gestureHandler.target
        if (target != null && scroller.computeScrollOffset()) {
            // Only the distance since the last step is applied; a scroller at 150 after 120 gives
            // a 30 px resize.
            val step = scroller.currX - scrollOffset
            scrollOffset = scroller.currX
            val taken = if (step != 0) adjustItemOffset(this, target, step) else 0
            val timeline = (actionCallback as? TimelineZoomListener)?.view
            if (taken != 0 && timeline != null) {
                // The timeline moves by what the clip took, clamped to its range, and the row's x
                // moves the other way by the same clamped amount, so both stay aligned.
                val position = (timeline.scrollPosition + taken).coerceIn(0, TimelineContainerView.readMaxPosition(timeline))
                x -= (position - timeline.scrollPosition).toFloat()
                timeline.scrollPosition = position
                timeline.invalidate()
                requestLayout()
            }
            if (scroller.currX != scroller.finalX) {
                // About one frame (16 ms) per step.
                g0.postDelayed(h0, 16L)
                return
            }
        }
        // Reset so the next auto-scroll starts from 0 and the drag's moves are applied directly
        // again.
        scroller.forceFinished(true)
        scrollOffset = 0
        scrollEnabled = true
    }

    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        // Deferred until layout so viewportWidth has been measured.
        doOnLayout {
            // For example, a width of 1080 and a duration of 30000 ms give 1080 / 30000 = 0.036 px per ms.
            val proposed = viewportWidth.toDouble() / (meta.totalDurationMicroSec / 1000.0)
            val old = fitScale
            fitScale = proposed
            // Keeps the zoom relative to the fit: an old fit of 0.036, a scale of 0.072 and a new
            // fit of 0.018 give 0.036, still twice the fit.
            scale = if (old == 0.0) proposed else proposed / old * scale
            defaultScale = scale
            scaleAdjusted = false
            getActionCallback()?.let { (it as TimelineZoomListener).zoomBy(scale) }
            updateItemsLayout()
        }
    }

}
