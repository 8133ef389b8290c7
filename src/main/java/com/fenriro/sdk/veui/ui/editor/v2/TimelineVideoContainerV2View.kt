/*
 * Lays out a horizontal row of video clips for a timeline editor. Each clip is a pointers view
 * that wraps a time label and a thumbnail strip, and transition icons sit on the boundaries
 * between clips. Clip widths and positions come from scale, a pixels-per-millisecond value that
 * setThumbsMeta derives from the visible width and setScale multiplies for zoom; both feed
 * applyScale, which rebinds every clip and restacks the transition icons. setVideoPlaylist builds
 * or reuses the views, and invalidateView batches the rebinding into one posted pass. While no
 * clip is dragged the row follows the timeline's scrollX through its own x; during a drag,
 * pointerTouchListener hands moves to the drag listener, which resizes clips through
 * resizeVideoRange and may run the edge auto-scroll in autoScrollStep.
 */
package com.fenriro.sdk.veui.ui.editor.v2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import app.editor3.TimelineActionHandler
import app.editor3.TimelineCallback
import app.editor3.TimelineScrollController
import effects3.TransitionData
import app.gesture.TapDetector
import app.camera2.VideoRecordRange
import app.editor.model.ThumbParams
import app.editor.model.VideoPlaylist
import attrs.readDimensionPixelSize
import app.styleables.StyleableAttrs
import timeline.DragMode
import timeline.PointerType
import timeline.PointerTouchListener
import timeline.ThumbnailStripView
import timeline.TimelinePointersView
import timeline.TimelineVideoTimeLabel
import app.compat.ThumbView
import app.util.AppUtils
import util.dragModeTag
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Inflated with XML attributes; init reads its sizes, drawables and color from those attributes
 * and falls back to dimension and drawable resources.
 */
class TimelineVideoContainerV2View(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * When non-null, this is cast to TimelineScrollController in dispatchDraw, bindVideoView,
     * onMeasure, onSizeChanged, setScale, setThumbsMeta and resizeVideoRange, so the object set
     * here must also implement that interface or those casts throw ClassCastException.
     */
    var actionCallback: TimelineCallback? = null

    /**
     * Given to every thumbnail strip built in setVideoPlaylist; strip scrolls are forwarded to the
     * parent, which must be a TimelineScrollController for the casts below to hold.
     */
    private val thumbActionCallback = object : app.editor3.LayoutHolder(this, 0) {

        override fun onScroll(view: ThumbnailStripView?, dx: Int) {
            (parent as TimelineScrollController)
                .onScroll(dx)
        }

        override fun onScrollEnd(view: ThumbnailStripView?, scrollX: Int) {
            (parent as TimelineScrollController)
                .onScrollEnd(scrollX)
            // scrollX is divided by the visible width, so 540 px on a 1080 px row sends 0.5 to
            // scrollTo. An end at offset 0, or one while the player is playing, sends nothing.
            if (scrollX > 0 && !(parent as TimelineScrollController).isPlayerPlaying) {
                val seconds = scrollX.toDouble() / visibleWidth
                actionCallback?.scrollTo(seconds.toFloat())
            }
        }
    }
    /**
     * Kept in playlist order. bindVideoView and resizeVideoRange find the clips before or after a
     * given one by walking this list up to its mediaId, so the order here is the left-to-right
     * order on screen. Each setVideoPlaylist replaces it as a whole.
     */
    private var videoViews: List<Pair<VideoRecordRange, TimelinePointersView>> = emptyList()

    // State handling transition views
    var transitionViews: List<Pair<TransitionData, ThumbView>> = emptyList()
    /**
     * Always true, so each transition branch below runs.
     */
    private val transitionsEnabled = true

    /**
     * Ignores clicks while nothing is selected. A click on the selected clip, compared as whole
     * ranges rather than by mediaId, pauses playback; a click on any other clip reports that
     * clip's range, read from its view tag.
     */
    private val clickHandler: (View) -> Unit = { view ->
        if (selectedRange != null) {
            if (getVideoRange(view) == selectedRange) {
                actionCallback?.pauseVideo()
            } else {
                actionCallback?.onMediaSelected(getVideoRange(view))
            }
        }
    }

    /**
     * Returning true consumes the long press, so no click is reported for the same press.
     */
    private val longClickListener = View.OnLongClickListener { view ->
        actionCallback?.onMediaClicked(getVideoRange(view))
        true
    }

    /**
     * The tag cast holds because setVideoPlaylist tags each transition view with its
     * TransitionData.
     */
    private val transitionClickHandler: (View) -> Unit = { view ->
        actionCallback?.onTransitionClicked(view.tag as TransitionData)
    }

    private var spareInt = 0

    /**
     * Fed every touch that reaches the row itself through the listener set in init.
     */
    private val tapDetector: TapDetector = TapDetector {
        // Called when tap is detected
        actionCallback?.pauseVideo()
    }

    /**
     * Drives the edge auto-scroll during a clip drag; autoScrollStep compares its current x with
     * scrollOffsetX to get each step.
     */
    private val scroller = Scroller(context, DecelerateInterpolator())
    private var scrollEnabled = true
    /**
     * Has two uses. dispatchDraw sets it to the timeline's scrollX whenever no clip is dragged.
     * During an auto-scroll, autoScrollStep keeps the scroller's last x in it and resets it to 0
     * at the end.
     */
    @JvmField var scrollOffsetX = 0

    /**
     * baseScale fits the screen duration into the visible width. scale is baseScale times the zoom
     * and stays 0 until setThumbsMeta runs, which keeps applyScale from laying anything out.
     * fixedScale is the scale at the last setThumbsMeta; with fixedImageScale on, thumbnails get
     * scale / fixedScale, so 0.3 against 0.2 gives 1.5.
     */
    private var baseScale = 0.0
    private var scale = 0.0
    private var fixedScale = 0.0
    private var fixedImageScale = false

    /**
     * bindVideoView and updateSelection compare it with clips by mediaId.
     */
    var selectedRange: VideoRecordRange? = null

    /**
     * Set once by onSizeChanged and used there as the guard against running again; reads 0 until
     * then.
     */
    private var timelineHeightPx = 0

    /**
     * Set by onMeasure to the smaller of the measured width and the screen width, so it stays 0
     * until the first measure.
     */
    private var visibleWidth = 0

    // Read by the pinch listener (app.editor3.TimelineScaleListener, mode 0).

    /** Whether the thumbnails keep the image scale fixed at the last pinch (see bindVideoView). */
    var scaleAdjusted: Boolean
        get() = fixedImageScale
        set(value) {
            fixedImageScale = value
        }

    /** Width of one thumbnail in pixels (0 until the first size change). */
    val thumbWidthPx: Int
        get() = timelineHeightPx

    /** Height of the clip strips in pixels. */
    val thumbHeightPx: Int
        get() = videoHeight

    /** Pixels per millisecond that fit the screen duration into the visible width. */
    val baseTimeScale: Double
        get() = baseScale

    /**
     * Attached as the touch listener of every clip's pointers view. While it has a target,
     * dispatchDraw stops following the timeline scroll, imageAreaRange reads that clip's live
     * strip width, and autoScrollStep may keep running.
     */
    @JvmField val pointerTouchListener = PointerTouchListener(app.editor3.TimelineDragListener(this, 0))

    /** True while a clip's pointer is being dragged. */
    fun isDragging(): Boolean = pointerTouchListener.hasTarget()

    /**
     * Posted by invalidateView so that applyScale runs from the queue rather than inside the
     * caller.
     */
    private val dispatchRunnable = Runnable { applyScale() }
    /**
     * Bound to the main looper; exposed as g0 for the auto-scroll step.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val launchRunnable = Runnable {
        invalidateView()
    }

    /**
     * Assigned once in init from the styled attributes and fixed after construction.
     */
    private val minRangeFraction: Float
    private val videoHeight: Int
    private val cornerRadius: Float
    private val scrollDistance: Int

    private val leftPointerResId: Int
    private val rightPointerResId: Int
    private val transitionBgResId: Int
    private val transitionIconSize: Int
    private val transitionIconImageSize: Int
    private val bgColor: Int

    /** Runs the scale pass that invalidateView posts (androidx.activity.b_2 kind 26). */
    fun f() = applyScale()

    /**
     * Removing a pending copy before posting means any number of calls before the queue runs lead
     * to a single applyScale pass.
     */
    private fun invalidateView() {
        Log.d(TAG, "invalidateView")
        removeCallbacks(dispatchRunnable)
        post(dispatchRunnable)
    }

    init {

        // The numeric indexes below are positions in StyleableAttrs.attrIdsTwelfth; the second
        // argument of each read is the value used when the attribute is absent.
        val attrs = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.attrIdsTwelfth
        )

        // Clamped into 0..1, with 0.1 when absent; exposed to the drag listener as z_3.
        minRangeFraction = attrs.getFloat(24, 0.1f).coerceIn(0.0f, 1.0f)

        scrollDistance = attrs.getDimensionPixelOffset(
            22, context.resources
                .getDimensionPixelSize(R.dimen.timeline_music_scroll_distance)
        )

        videoHeight = readDimensionPixelSize(
            context,
            R.dimen.timeline_video_height_v2,
            attrs,
            27
        )

        cornerRadius = attrs.getDimension(26, 0.0f)

        leftPointerResId = attrs.getResourceId(17, R.drawable.ic_timeline_left_pointer)

        rightPointerResId = attrs.getResourceId(18, R.drawable.ic_timeline_right_pointer)

        transitionBgResId = attrs.getResourceId(13, R.drawable.bg_transition_icon)

        transitionIconSize = readDimensionPixelSize(
            context,
            R.dimen.timeline_transition_icon_view_size,
            attrs,
            15
        )

        transitionIconImageSize = readDimensionPixelSize(
            context,
            R.dimen.timeline_transition_icon_image_size,
            attrs,
            14
        )

        bgColor = attrs.getColor(20, -0x1)

        // Has to follow the last read, because the TypedArray goes back to a shared pool and must
        // not be used afterward.
        attrs.recycle()

        // Returning true consumes every touch delivered to the row itself after the tap detector
        // has seen it; while the view is enabled, Android then skips this view's onTouchEvent for
        // those events.
        setOnTouchListener { _, event -> tapDetector.onTouchEvent(event); true }
    }

    /**
     * While no drag is in progress, the row is shifted left by the timeline's scroll, so a
     * timeline scrollX of 300 sets x to -300. During a drag x is left alone, so the shifts made by
     * resizeVideoRange and autoScrollStep are not overwritten on the next draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (pointerTouchListener.target == null) {
            val scrollX =
                if (actionCallback != null) (actionCallback as TimelineScrollController).timeline.scrollX else 0
            x = -scrollX.toFloat()
            scrollOffsetX = scrollX
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Always reporting the event as handled keeps the parent delivering the rest of each gesture
     * here, whatever the children do with it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    /**
     * Rebinds every clip first, so transition icons are placed against the clips' new x and
     * height.
     */
    private fun applyScale() {
        if (scale == 0.0) {
            return
        }

        for ((videoRecordRange, videoView) in videoViews) {
            bindVideoView(videoView, videoRecordRange)
            videoView.updateVisibility(videoRecordRange)
        }

        if (transitionsEnabled) {
            // Elevation only ever rises across the loop. delta is 4 divided by the icon count;
            // each icon whose x falls inside the previous icon's span adds delta before taking the
            // value, while the others take the current value. With four icons delta is 1: if the
            // second overlaps the first it gets 9, and a non-overlapping third also gets 9. An
            // empty list gives an infinite delta that the loop never uses.
            var elevation = 8.0f
            val delta = (4.0f / transitionViews.size)

            // Starts as 0..0, so the first icon counts as overlapping only when its x is exactly
            // 0.
            var hstRange = 0.0f..0.0f

            for ((transitionData, transView) in transitionViews) {
                positionTransitionView(transView, transitionData, true)
                // Raises the elevation of a transition view that overlaps the previous one
                val elevationOf = { overlapsPrevious: Boolean ->
                    if (overlapsPrevious) elevation += delta
                    elevation
                }
                transView.elevation = elevationOf(transView.x in hstRange)
                hstRange = transView.x..(transView.x + transView.width)
            }
        }
    }

    /**
     * Tags the view with its range first, so getVideoRange and positionTransitionView can read it.
     * The x is the timeline's half width plus the rounded widths of all clips before this one in
     * videoViews: a half width of 540 with earlier spans of 3000 ms and 2000 ms at 0.1 px/ms gives
     * 540 + 300 + 200 = 1040. When setVideoPlaylist calls this for a new view, videoViews still
     * holds the previous list, and the applyScale that follows recomputes x with the final list.
     */
    private fun bindVideoView(videoView: View, videoRecordRange: VideoRecordRange) {
        videoView.setTag(R.id.tag_video_range, videoRecordRange)

        val leftPadding =
            if (actionCallback != null) (actionCallback as TimelineScrollController).timeline.halfWidth else 0

        val prevDuration = videoViews
            .takeWhile { it.first.mediaId != videoRecordRange.mediaId }
            .fold(0) { acc: Int, (prevRange, _) ->
                acc + (scale * (prevRange.playToMs - prevRange.playFromMs)).roundToInt()
            }

        val view = findThumbStrip(videoView)
        val layoutParams = view.layoutParams
        // The strip width is the played span in pixels, so 4000 ms at 0.1 px/ms gives 400.
        layoutParams.width = (scale * (videoRecordRange.playToMs - videoRecordRange.playFromMs)).roundToInt()

        view.layoutParams = layoutParams

        // Only when this flag is set does the strip get a rotation and an offset of playFromMs in
        // pixels; otherwise both keep whatever the strip already holds.
        if (shouldSetThumbsParamsDirectly) {
            view.thumbsRotation = videoRecordRange.rotation
            view.offset = scale * videoRecordRange.playFromMs
        }

        view.imageScaleFactor = if (fixedImageScale) scale / fixedScale else 1.0
        videoView.x = leftPadding + prevDuration.toFloat()
        videoView.isSelected = videoRecordRange.mediaId == selectedRange?.mediaId
        // With no actionCallback the text becomes null; with one whose timeline has no action
        // callback it becomes empty.
        findTimeLabel(videoView)?.run {
            text = actionCallback?.let { callback ->
                (callback as TimelineScrollController).timeline.getActionCallback()?.let { handler ->
                    com.bumptech.glide.c_2.q(
                        (handler as TimelineActionHandler).fragment.viewModel.durationFormatter,
                        videoRecordRange.playToMs - videoRecordRange.playFromMs
                    )
                }.orEmpty()
            }
            // Only the selected clip shows its time label.
            if (transitionsEnabled) {
                visibility = if (videoView.isSelected) VISIBLE else GONE
            }
        }
        // The selected clip sits above the others.
        videoView.elevation = if (videoView.isSelected) 10.0f else 2.0f
    }

    /**
     * Sum of all clip widths in pixels. The dragged clip contributes its strip's current layout
     * width, which resizeVideoRange has already changed, while every other clip contributes its
     * scaled played span. So 400 + 300 becomes 450 + 300 while the first clip is dragged 50 px
     * wider.
     */
    val imageAreaRange: Int
        get() = videoViews.fold(0) { acc: Int, (videoRecordRange, videoView) ->
            val target = pointerTouchListener.target
            acc + if (target != null && videoView.id == target.id) {
                findThumbStrip(videoView).layoutParams.width
            } else {
                (scale * (videoRecordRange.playToMs - videoRecordRange.playFromMs)).roundToInt()
            }
        }

    /**
     * Centres the icon horizontally on the left edge of the clip whose tag carries
     * rightVideoRecordId, and vertically on that clip. If no clip carries that mediaId, the icon
     * keeps its position and only its visibility changes.
     */
    private fun positionTransitionView(
        view: ThumbView,
        transData: TransitionData,
        allowVisibility: Boolean
    ) {
        val timeView = videoViews.find {
            getVideoRange(it.second)?.mediaId == transData.rightVideoRecordId
        }?.second
        timeView?.run {
            // Inside run, x, y and height are the clip view's own, so a 48 px icon on a clip at x
            // 1040 lands at 1016.
            view.x = x - view.width / 2
            view.y = y + (height - view.height) / 2
            view.isActivated = transData.available
        }
        // setVideoPlaylist passes false, so new icons stay invisible until the next applyScale
        // passes true.
        view.visibility = if (allowVisibility) VISIBLE else INVISIBLE
    }

    /**
     * Returns false in every case, so the row never takes events away from its clips; the result
     * of the super call made during a drag is not used.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (pointerTouchListener.hasTarget()) {
            super.onInterceptTouchEvent(event)
        }
        return false
    }

    /**
     * The width is the sum of the measured widths of the clip views, with transition icons left
     * out, plus the timeline's half width, and is never less than the screen width. With no clip
     * views, the width spec's size is used instead of the sum. Clips of 800 and 600 px with a half
     * width of 540 give 1940 on a 1080 px screen, and visibleWidth becomes 1080.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is the spec's size or videoHeight, whichever is larger.
        val height: Int = MeasureSpec.getSize(heightMeasureSpec).takeIf {
            it >= videoHeight
        } ?: videoHeight
        val screenWidth: Int = context.resources.displayMetrics.widthPixels
        val leftPadding =
            if (actionCallback != null) (actionCallback as TimelineScrollController).timeline.halfWidth else 0
        val trackViewWidth: Int =
            (children
                .mapNotNull { (it as? TimelinePointersView)?.measuredWidth }
                .reduceOrNull { acc, w -> acc + w } ?: MeasureSpec.getSize(widthMeasureSpec)) + leftPadding
        val actualWidth = trackViewWidth.takeIf { it >= screenWidth } ?: screenWidth

        setMeasuredDimension(actualWidth, height)
        visibleWidth = min(actualWidth, screenWidth)
    }

    /**
     * Runs its body once: the first call sets timelineHeightPx, and later calls return. The thumb
     * width is videoHeight times the controller's aspect ratio, or 1.25 without a controller, so
     * 80 px high gives 100 px wide. The image scale is the visible width over that thumb width,
     * 1080 / 100 = 10.8. The delta scale is the current zoom over the base, or 1 before any base
     * is set.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (timelineHeightPx != 0) {
            return
        }
        val aspectRatio =
            if (actionCallback != null) (actionCallback as TimelineScrollController).aspectRatio else 1.25f
        timelineHeightPx = (videoHeight * aspectRatio).roundToInt()
        val deltaScale = if (baseScale == 0.0) 1.0 else scale / baseScale
        val imageScale = visibleWidth.toDouble() / timelineHeightPx.toDouble()
        if (actionCallback != null) {
            (actionCallback as TimelineScrollController).updateThumbnails(
                ThumbParams(
                    timelineHeightPx,
                    videoHeight,
                    imageScale,
                    deltaScale
                )
            )
        }
        // Centres each existing clip vertically in the new height; each clip also centres itself
        // through the doOnLayout set when it is created.
        for (videoView in videoViews) {
            videoView.second.y = (height - videoHeight) / 2f
        }
    }

    /**
     * Claims touch events only while a clip is dragged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pointerTouchListener.hasTarget()
    }

    /** Marks the video of [selectedRange] as selected and the others as not. */
    fun updateSelection() {
        for ((range, videoView) in videoViews) {
            videoView.isSelected = range.mediaId == selectedRange?.mediaId
        }
    }

    /**
     * newScale is a zoom factor on baseScale: a base of 0.1 px/ms with 2 gives 0.2. The controller
     * is told first, then clips are rebound at once rather than through invalidateView. Before
     * setThumbsMeta has set a base, scale stays 0 and nothing is laid out.
     */
    fun setScale(newScale: Float) {
        scale = baseScale * newScale.toDouble()
        if (actionCallback != null) {
            (actionCallback as TimelineScrollController).applyZoom(scale)
        }
        applyScale()
    }

    /**
     * Looked up by mediaId; a clip missing from the map gets an empty list, which clears any
     * thumbnails it had.
     */
    fun setThumbs(thumbsMap: Map<ParcelUuid, List<Bitmap>>) {
        for (videoViewPair in videoViews) {
            val set = thumbsMap[videoViewPair.first.mediaId]
            val view = findThumbStrip(videoViewPair.second)
            view.thumbs = set ?: emptyList<Bitmap>()
        }
    }

    /**
     * Runs once the row has been laid out, since the base depends on visibleWidth. The screen
     * duration is converted from microseconds to whole milliseconds, so 1080 px over 10 000 000 µs
     * gives 0.108 px/ms. The zoom is kept by scaling scale by the ratio of new to old base: zoom 2
     * on an old base of 0.054 (scale 0.108) becomes 0.216 on the new base. fixedScale records this
     * scale, and the fixed image scale is switched off.
     */
    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        doOnLayout {
            val newBaseScale = visibleWidth.toDouble() / (meta.durationScreenScaleMicroSec / 1000L)
            val oldBaseScale = baseScale
            baseScale = newBaseScale
            scale =
                if (oldBaseScale != 0.0) newBaseScale / oldBaseScale * scale else newBaseScale
            fixedScale = scale
            fixedImageScale = false
            if (actionCallback != null) {
                (actionCallback as TimelineScrollController).applyZoom(scale)
            }
            applyScale()
        }
    }

    /**
     * Clips whose mediaId leaves the playlist lose their views, clips that stay keep their views
     * paired with the new range, and new clips get new views. The result follows the playlist's
     * order.
     */
    fun setVideoPlaylist(videoPlaylist: VideoPlaylist) {
        // Add or update all video views
        @Suppress("UNCHECKED_CAST")
        val videos = videoPlaylist.videos as List<VideoRecordRange>
        val targetMediaIds = videos.map { it.mediaId }

        // Remove sources which do not exist anymore
        videoViews.filterNot { targetMediaIds.contains(it.first.mediaId) }
            .forEach { this.removeView(it.second) }

        videoViews = videos.map { videoRange ->
            // We already have the view for this video
            videoViews.find { it.first.mediaId == videoRange.mediaId }
                ?.let { videoRange to it.second }
                ?: run {
                    // Create new synced timeline tracks for each video
                    val thumbStrip = ThumbnailStripView(context).apply {
                        id = generateViewId()
                        // Starts at the scaled played span, which is 0 wide while scale is still
                        // 0.
                        layoutParams = ViewGroup.LayoutParams(
                            (this@TimelineVideoContainerV2View.scale * (videoRange.playToMs - videoRange.playFromMs)).roundToInt(),
                            videoHeight
                        )
                        bgColor = this@TimelineVideoContainerV2View.bgColor
                        cornerRadius = this@TimelineVideoContainerV2View.cornerRadius
                        // Scrolls of each strip reach the parent through thumbActionCallback.
                        actionCallback = thumbActionCallback
                    }
                    // The pointers view wraps this label view, which holds the strip;
                    // findThumbStrip and findTimeLabel unwrap the same nesting.
                    val currentVideoView = TimelineVideoTimeLabel(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            videoHeight
                        )
                        addView(thumbStrip)
                        ensureTimeLabel()
                        foreground = ContextCompat.getDrawable(context, R.drawable.bg_selectable_video_timeline)
                    }
                    val videoView = TimelinePointersView(leftPointerResId, rightPointerResId, currentVideoView, context).apply {
                        // imageAreaRange matches the dragged view against clips by this id.
                        id = generateViewId()
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Clicks go through the AppUtils throttled listener to clickHandler.
                        AppUtils.setThrottledClickListener(this, 2) { clickHandler(it as View) }
                        // Drags of the clip's pointers go to the shared pointerTouchListener.
                        setOnTouchListener(pointerTouchListener)
                        setOnLongClickListener(longClickListener)
                        // Centres the new clip vertically once it has been laid out, since
                        // onSizeChanged handles only the clips that exist on its one run.
                        doOnLayout {
                            it.y = (this@TimelineVideoContainerV2View.height - videoHeight) / 2f
                        }
                    }
                    // Bound before being added, so its tag and size are set when the first layout
                    // measures it.
                    bindVideoView(videoView, videoRange)
                    addView(videoView)
                    videoRange to videoView
                }
        }


        if (transitionsEnabled) {
            // Transitions are added on the layout after videos so they have bigger z-order
            val newTransitions: List<TransitionData> = videoPlaylist.transitions.filterIsInstance<TransitionData>()
            Log.d(TAG, "Add transition views = $newTransitions")

            // All old icons are removed and new ones built, even for transitions that did not
            // change.
            transitionViews.forEach { (_, thumbView) -> removeView(thumbView) }
            // Each icon is tagged with its transition for transitionClickHandler and placed while
            // still invisible. The icon finally shown is the one chosen by whether effectUri
            // differs from Uri.EMPTY, since it is set after the provider's icon.
            transitionViews = newTransitions.map { transData ->
                val thumbView = ThumbView(context).apply {
                    id = generateViewId()
                    tag = transData
                    layoutParams = FrameLayout.LayoutParams(transitionIconSize, transitionIconSize)
                    background = ContextCompat.getDrawable(context, transitionBgResId)
                    setIconSize(transitionIconImageSize)
                    setIcon(transData.effectProvider.iconRes)
                    AppUtils.setThrottledClickListener(this, 2) { transitionClickHandler(it as View) }
                    // positioning
                    positionTransitionView(this, transData, false)
                    // initial icon
                    setIcon(if (transData.effectUri != Uri.EMPTY) R.drawable.ic_transition_on else R.drawable.ic_transition_empty_active)
                }
                addView(thumbView)
                transData to thumbView
            }
        }
        // One posted applyScale rebinds every clip against the final list and makes the transition
        // icons visible.
        invalidateView()

    }

    /**
     * Sum of the played spans in milliseconds, independent of scale.
     */
    val totalDuration: Long
        get() = videoViews.fold(0L) { acc, videoView -> acc + videoView.first.run { playToMs - playFromMs } }

    /**
     * Setting it schedules a rebind, so the strips pick up, or stop receiving, rotation and
     * offset.
     */
    var shouldSetThumbsParamsDirectly = false
        set(value) {
            field = value
            invalidateView()
        }

    // The clip-pointer drag (app.editor3.TimelineDragListener, mode 0) reads this row by the
    // short names of its own version; declared after init, so the values read there are set.

    /** Edge zones of the drag's auto-scroll: this fraction of the visible width on either side. */
    @JvmField val z_3: Float = minRangeFraction

    /** What the auto-scroll distance grows by on each tick that the pointer stays in an edge zone. */
    @JvmField val A: Int = scrollDistance

    /** The auto-scroll's scroller: the drag starts it from scrollOffsetX (0 while none runs). */
    @JvmField val b0: Scroller = scroller

    /** The queue of h0: the drag's moves post it here while an auto-scroll runs. */
    @JvmField val g0: Handler = mainHandler

    /** One auto-scroll step (see autoScrollStep). */
    @JvmField val h0: Runnable = Runnable { autoScrollStep() }

    /** The clips in playlist order, each with its pointers view. */
    val clipViews: List<Pair<VideoRecordRange, TimelinePointersView>>
        get() = videoViews

    /** Pixels per millisecond of the clips. */
    val timeScale: Double
        get() = scale

    /**
     * The smaller of the measured width and the screen width; 0 before the first measure.
     */
    val visibleWidthPx: Int
        get() = visibleWidth

    /** False while an edge auto-scroll runs: the drag's moves then go through h0. */
    var isScrollEnabled: Boolean
        get() = scrollEnabled
        set(value) {
            scrollEnabled = value
        }

    /** The scroll offset of the timeline (its scrollX), 0 while no timeline is set. */
    val timelineScrollX: Int
        get() = (actionCallback as? TimelineScrollController)?.timeline?.scrollX ?: 0

    /**
     * Advances the auto-scroll by one frame. The dragged clip is resized by the distance covered
     * since the last step, so its edge follows the scroll under the finger, and the timeline and
     * this row scroll by what the clip took. The step posts itself again until the scroller has
     * covered its distance or the drag has ended; then the next auto-scroll starts from 0 and the
     * drag's moves apply at once again.
     */
    private fun autoScrollStep() {
        val target = pointerTouchListener.target
        if (target != null && scroller.computeScrollOffset()) {
            // Going from scrollOffsetX 0 to a scroller x of 24 gives a step of 24; a step of 0
            // skips the resize.
            val step = scroller.currX - scrollOffsetX
            scrollOffsetX = scroller.currX
            val taken = if (step != 0) resizeVideoRange(this, target, step) else 0
            val timeline = (actionCallback as? TimelineScrollController)?.timeline
            if (taken != 0 && timeline != null) {
                // The timeline scroll is clamped between 0 and the timeline's maximum, and the
                // row's x moves the opposite way by the amount actually scrolled, because
                // dispatchDraw does not follow the timeline during a drag. From scrollX 1000 with
                // 24 taken, the timeline goes to 1024 and x drops by 24, unless the maximum cuts
                // it short.
                val position = (timeline.scrollX + taken).coerceIn(0, TimelineContainerV2View.maxPositionOf(timeline))
                x -= (position - timeline.scrollX).toFloat()
                timeline.scrollX = position
                timeline.invalidate()
                // Lets onMeasure widen the row to fit the resized strip.
                requestLayout()
            }
            // computeScrollOffset returns false once the scroller is finished, so a finished
            // scroller also falls through to the reset.
            if (scroller.currX != scroller.finalX) {
                // About one frame (16 ms) per step.
                g0.postDelayed(h0, 16L)
                return
            }
        }
        scroller.forceFinished(true)
        scrollOffsetX = 0
        scrollEnabled = true
    }

    /**
     * Holds the static entry points the drag listener calls; a, b and d forward to the helpers
     * below.
     */
    companion object {

        private const val TAG = "VEV2TimelineVideoContainer"

        const val DEFAULT_TIMELINE_COUNT = 0

        // TimelineDragListener's names (mode 0) for the members below.
        @JvmField
        val i0 = DEFAULT_TIMELINE_COUNT

        @JvmStatic
        fun a(container: TimelineVideoContainerV2View, view: View, shift: Int): Int =
            resizeVideoRange(container, view, shift)

        @JvmStatic
        fun b(view: View): ThumbnailStripView = findThumbStrip(view)

        @JvmStatic
        fun d(view: View): VideoRecordRange? = getVideoRange(view)

        /**
         * Walks from the pointers view to the label view to the strip. Any other view type throws
         * IllegalArgumentException, so callers must pass a view from a clip's own nesting.
         */
        private fun findThumbStrip(view: View): ThumbnailStripView = when (view) {
            is TimelinePointersView -> findThumbStrip(view.contentView)
            is ThumbnailStripView -> view
            is TimelineVideoTimeLabel -> view.videoTimelineView
            else -> throw IllegalArgumentException("Not found")
        }

        /**
         * Same walk as findThumbStrip, but returns null instead of throwing for other views.
         */
        private fun findTimeLabel(view: View): TextView? = when (view) {
            is TimelinePointersView -> findTimeLabel(view.contentView)
            is TextView -> view
            is TimelineVideoTimeLabel -> view.timeLabelText
            else -> null
        }

        /**
         * Null for views never bound by bindVideoView, such as transition icons.
         */
        @JvmStatic
        fun getVideoRange(view: View): VideoRecordRange? =
            view.getTag(R.id.tag_video_range) as? VideoRecordRange

        /** TimelineDragListener's entry (mode 0, a clip's pointer dragged): see the extension below. */
        @JvmStatic
        fun resizeVideoRange(container: TimelineVideoContainerV2View, view: View, shift: Int): Int =
            container.resizeVideoRange(view, shift)

        /**
         * Resizes the video range view given by [view] by [shift] pixels according to its drag mode.
         * The inner [ThumbnailStripView] is resized and the neighbouring views are moved.
         *
         * @return the x-offset applied when dragging the left border,
         * the change of width when dragging the right border, otherwise 0
         */
        @JvmName("resizeVideoRangeBy") // the JVM signature of the entry above
        private fun TimelineVideoContainerV2View.resizeVideoRange(view: View, shift: Int): Int {
            // A view that was never bound throws here.
            val videoRange = getVideoRange(view) ?: throw IllegalStateException("Video range is null!")
            val target = findThumbStrip(view)
            // Despite its name, this holds the strip's full layout width from before the resize.
            val halfWidth = target.layoutParams.width

            // The minimum source duration in ms from the editor config; it is 0 when the callback
            // chain is missing, which makes the minimum width 0.
            val timelineTotalDuration =
                actionCallback?.let {
                    (it as TimelineScrollController).timeline.getActionCallback()
                }?.let {
                    (it as TimelineActionHandler).fragment.viewModel.editorConfig.trimmerMinSourceVideoDurationMs
                } ?: 0L
            // 1000 ms at 0.1 px/ms gives a minimum of 100 px.
            val minRangeSizePixels = (timelineTotalDuration * scale).toInt()

            val result =
                when (view.dragModeTag) {
                    // Dragging the left pointer right (positive shift) narrows the strip. The
                    // width is kept between the minimum and playToMs in pixels, the most the clip
                    // can show up to its end. Width 300 with shift -50, at 0.1 px/ms and playToMs
                    // 5000, gives 350 within 100..500.
                    PointerType.LEFT_POINTER -> {
                        val endMs = videoRange.playToMs

                        val endPx = (endMs * scale).toInt()
                        val timelineMinSize =
                            if (endPx < minRangeSizePixels) minRangeSizePixels else endPx

                        // moving left border to the right shrinks the range
                        val size = (target.layoutParams.width + -shift).coerceIn(minRangeSizePixels, timelineMinSize)
                        size
                    }
                    // The right pointer grows the strip with a positive shift, up to the source
                    // span after playFromMs. durationMs 8000 and playFromMs 1000 at 0.1 px/ms cap
                    // it at 700, so 300 with shift 40 gives 340.
                    PointerType.RIGHT_POINTER -> {
                        val endMs = videoRange.durationMs - videoRange.playFromMs
                        val endPx = (endMs * scale).toInt()
                        val timelineMinSize =
                            if (endPx < minRangeSizePixels) minRangeSizePixels else endPx

                        // moving right border to the right grows the range
                        val size = (target.layoutParams.width + shift).coerceIn(minRangeSizePixels, timelineMinSize)
                        size
                    }
                    else -> {
                        target.width
                    }
                }

            // Reassigning layoutParams is what makes the strip request a new layout with the new
            // width.
            target.run {
                val layoutParams = this.layoutParams
                layoutParams.width = result
                this.layoutParams = layoutParams
            }


            // The label shows the new width converted back to milliseconds: 340 px at 0.1 px/ms
            // gives 3400.
            val timeMillis: Long = (result / scale).toLong()
            findTimeLabel(view)?.text =
                actionCallback?.let { callback ->
                    (callback as TimelineScrollController).timeline.getActionCallback()?.let { handler ->
                        com.bumptech.glide.c_2.q(
                            (handler as TimelineActionHandler).fragment.viewModel.durationFormatter,
                            timeMillis
                        )
                    }.orEmpty()
                }

            return when (view.dragModeTag) {
                // The strip offset moves by shift within 0 and the clip end minus the minimum, and
                // everything moves by what the offset actually changed. Dragging the left edge 30
                // px right narrows a 330 px strip to 300 and takes the offset from 200 to 230.
                // This clip, every earlier clip and the transitions up to the one on this clip's
                // left edge then move right by 30, so this clip's right edge and all later clips
                // stay put.
                PointerType.LEFT_POINTER -> {
                    val endPx = (videoRange.playToMs * scale).toInt()
                    val maxOffset = (if (endPx < minRangeSizePixels) minRangeSizePixels else endPx) - minRangeSizePixels
                    val oldOffset = target.offset
                    target.offset = target.offset + shift
                    target.offset = target.offset.coerceIn(0.0, maxOffset.toDouble())

                    // toInt truncates the offset change, so a move of 29.6 px counts as 29.
                    val diff = (target.offset - oldOffset).toInt()
                    view.x += diff

                    videoViews.takeWhile { it.first.mediaId != videoRange.mediaId }
                        .forEach { it.second.x += diff }

                    // If no transition has this video on its right, indexOfFirst returns -1 and
                    // take(0) shifts no transition.
                    val currIndex = transitionViews.indexOfFirst { it.first.rightVideoRecordId == videoRange.mediaId }
                    transitionViews.take(currIndex + 1).forEach { it.second.x += diff }
                    diff
                }
                PointerType.RIGHT_POINTER -> {
                    // halfWidth still holds the strip width from before this resize, so diff is
                    // the change in width. For example, 300 px growing to 340 px gives diff 40:
                    // earlier videos and the dragged view move 20, later videos move 60, the
                    // container moves 10 and later transitions move 60.
                    val diff = result - halfWidth

                    videoViews.takeWhile { it.first.mediaId != videoRange.mediaId }
                        .forEach { it.second.x += diff / 2f }

                    // takeLastWhile stops at the dragged clip, so it yields exactly the clips
                    // after it.
                    videoViews.takeLastWhile { it.first.mediaId != videoRange.mediaId }
                        .forEach { it.second.x += diff * 3f / 2 }

                    val currIndex = transitionViews.indexOfFirst { it.first.rightVideoRecordId == videoRange.mediaId }
                    transitionViews.take(currIndex + 1).forEach { it.second.x += diff / 2f }

                    // These are the transitions after the ones moved above by diff / 2, so
                    // they move with the later videos.
                    transitionViews.takeLastWhile { it.first.rightVideoRecordId != videoRange.mediaId }
                        .forEach { it.second.x += diff * 3f / 2 }

                    this.x += diff / 4f
                    view.x += diff / 2f

                    diff
                }
                else -> 0
            }
        }
    }
}
