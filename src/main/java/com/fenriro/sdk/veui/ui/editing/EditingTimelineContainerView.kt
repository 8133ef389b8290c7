/*
 * Hosts the video-editing timeline: a scrollable strip of video thumbnails, time labels, a
 * current/total time readout and either an effects track or a single-selection track, depending on
 * mode. scrollPosition in pixels is the shared state: drags in onTouchEvent and the Scroller in
 * dispatchDraw change it, each within 0..maxPosition. updateTimelines then pushes it to the effect
 * rows and turns it into a time for the player. setPlayerPosition goes the other way, moving the
 * strip as playback advances, but only while the user is not touching it. The init block must find
 * every child view before any callback is wired, or construction throws.
 */
package com.fenriro.sdk.veui.ui.editing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.ParcelUuid
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import modes.TimelineMode

import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ThumbsMeta
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineSingleView
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.google.android.material.textview.MaterialTextView

import views.ChildViews

import selection.SelectedRange

import playback.VideoPlayerImpl

import provider.TimelineViewProvider

import effects.TimelineEffect

import effectviews.EffectTimelineView

import gestures.ScaleTracker

import timeformat.TimeFormatting

import editor.EditorTimelineActionCallback
import editor.EffectsTimelineCallback
import editor.SingleTimelineCallback
import editor.TimelineActionCallback
import editor.TimelineClickAction
import editor.TimelineGestureListener
import editor.TimelineScaleListener
import editor.VideoTimelineCallback

import databinding.NewViewMediaTimelineContainerBinding

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.Delegates

/**
 * Constructed only from a layout (there is no code-only constructor) with default style 0. After
 * construction, callers set actionCallback and the pixel/time scale through applyTimeMsPerPixel
 * before times and seeking work.
 */
class EditingTimelineContainerView(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr, 0) {

    /**
     * Holds the children found in init; never null after construction.
     */
    val binding: NewViewMediaTimelineContainerBinding

    /**
     * Needed by formatTime and updateTimelines. While it is null, labels are empty strings and no
     * seek is sent.
     */
    var actionCallback: TimelineActionCallback? = null

    /**
     * Last known playback time in ms. It is written by setPlayerPosition and, once the scroll time
     * differs by more than 100 ms, by updateTimelines.
     */
    @JvmField
    var playerPositionMs: Long = 0L

    /**
     * X of the previous touch event; each ACTION_MOVE scrolls by the difference from it.
     */
    @JvmField
    var lastTouchX = 0f
    lateinit var detector: GestureDetector

    /**
     * Drives animated scrolling; dispatchDraw reads it on every frame while it runs.
     */
    @JvmField
    val timeScroller = Scroller(context, DecelerateInterpolator())

    /**
     * True while a horizontal drag is in progress; setPlayerPosition ignores updates while it is
     * set.
     */
    @JvmField
    var dragging = false

    /**
     * X at ACTION_DOWN, compared against the 10 px drag threshold in onInterceptTouchEvent.
     */
    @JvmField
    var downTouchX = 0f

    @JvmField
    var enabledTouch = true
    /**
     * Any assignment, even of the same value, triggers a redraw. In updateTimelines,
     * scrollPosition is divided by this value to get a time; in setPlayerPosition, a time is
     * multiplied by it to get a pixel position.
     */
    private var timeMsPerPixel: Double by Delegates.observable(0.0) { _, _, _ ->
        invalidate()
    }

    /**
     * Cleared elsewhere when a scroll starts. dispatchDraw sets it back once the Scroller has
     * finished.
     */
    @JvmField
    var scrollIdle = true

    /**
     * Spacing between time labels built by updateDurations, in ms.
     */
    @JvmField
    val durationStepMs = 2000

    @JvmField
    var halfWidth = 0

    /**
     * Horizontal scroll in pixels, kept within 0..maxPosition wherever this class assigns it.
     */
    @JvmField
    var scrollPosition = 0

    /**
     * Always true, so setSupportsGallery depends only on its argument.
     */
    @JvmField
    val galleryEnabled = true
    /**
     * SINGLE shows the single-selection track and hides the effects container; every other mode
     * does the reverse.
     */
    var mode = TimelineMode.MULTI
        set(value) {
            field = value
            val isEditSingle = value == TimelineMode.SINGLE
            binding.timelineSingleTimelineView.isVisible = isEditSingle
            binding.timelineEffectContainerView.isVisible = !isEditSingle
            // Visibility changes alter the constraint layout, so a new layout pass is requested.
            requestLayout()
        }

    /**
     * Delegates to the video thumbnail view; this container stores nothing for it.
     */
    var shouldSetThumbsParamsDirectly: Boolean
        get() = binding.timelineVideoTimelineView.shouldSetThumbsParamsDirectly
        set(value) {
            binding.timelineVideoTimelineView.shouldSetThumbsParamsDirectly = value
        }

    /**
     * While its isScaling is true, both touch handlers return at once, so a pinch never also
     * scrolls.
     */
    @JvmField
    val touchLock = ScaleTracker(TimelineScaleListener(this, 0))

    /**
     * Set during a scale gesture so the next two-pointer ACTION_POINTER_UP can re-anchor
     * lastTouchX.
     */
    @JvmField
    var pointerSwitchPending = false

    /**
     * Read from the styled attribute at index 23, falling back to 1.3 when it is not set.
     */
    @JvmField
    val timelineScale: Float

    init {
        context.resources.getDimensionPixelSize(R.dimen.timeline_video_volume_outer_margin)
        LayoutInflater.from(context).inflate(R.layout.new_view_media_timeline_container, this)

        // Looks up every required child; missingId names the first one that is absent
        var missingId = R.id.durationsLayout
        var foundBinding: NewViewMediaTimelineContainerBinding? = null
        // Views are searched in a fixed order. missingId is updated just before each lookup, so
        // the exception below names exactly the first absent view. The parent view, player line
        // and divider must exist but are not kept in the binding.
        run lookup@{
            val durationsLayout = ChildViews.find(this, R.id.durationsLayout) as LinearLayout?
                ?: return@lookup
            missingId = R.id.timelineAddVideo
            val addVideo = ChildViews.find(this, R.id.timelineAddVideo) as AppCompatImageView?
                ?: return@lookup
            missingId = R.id.timelineContainerBottomTouchLine
            val bottomTouchLine = ChildViews.find(this, R.id.timelineContainerBottomTouchLine) as View?
                ?: return@lookup
            missingId = R.id.timelineContainerCurrentDuration
            val currentDuration = ChildViews.find(this, R.id.timelineContainerCurrentDuration) as MaterialTextView?
                ?: return@lookup
            missingId = R.id.timelineContainerParentView
            ChildViews.find(this, R.id.timelineContainerParentView) as ConstraintLayout?
                ?: return@lookup
            missingId = R.id.timelineContainerPlayerLine
            ChildViews.find(this, R.id.timelineContainerPlayerLine) as View?
                ?: return@lookup
            missingId = R.id.timelineContainerTotalDuration
            val totalDuration = ChildViews.find(this, R.id.timelineContainerTotalDuration) as MaterialTextView?
                ?: return@lookup
            missingId = R.id.timelineEffectContainerBottomIncrementIndicatorView
            val bottomIndicator = ChildViews.find(this, R.id.timelineEffectContainerBottomIncrementIndicatorView) as View?
                ?: return@lookup
            missingId = R.id.timelineEffectContainerTopIncrementIndicatorView
            val topIndicator = ChildViews.find(this, R.id.timelineEffectContainerTopIncrementIndicatorView) as View?
                ?: return@lookup
            missingId = R.id.timelineEffectContainerView
            val effectContainer = ChildViews.find(this, R.id.timelineEffectContainerView) as TimelineEffectsContainerView?
                ?: return@lookup
            missingId = R.id.timelineSingleTimelineView
            val singleTimeline = ChildViews.find(this, R.id.timelineSingleTimelineView) as TimelineSingleView?
                ?: return@lookup
            missingId = R.id.timelineTimeDivider
            ChildViews.find(this, R.id.timelineTimeDivider) as TextView?
                ?: return@lookup
            missingId = R.id.timelineVideoTimelineView
            val videoTimeline = ChildViews.find(this, R.id.timelineVideoTimelineView) as EditingTimelineVideoContainerView?
                ?: return@lookup
            foundBinding = NewViewMediaTimelineContainerBinding(
                durationsLayout,
                addVideo,
                bottomTouchLine,
                currentDuration,
                totalDuration,
                bottomIndicator,
                topIndicator,
                effectContainer,
                singleTimeline,
                videoTimeline
            )
        }
        // A null here means the lookup stopped early, and the constructor fails instead of leaving
        // a half-built view.
        binding = foundBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        val videoButton = binding.timelineAddVideo
        val panButton = binding.timelineContainerBottomTouchLine
        val effectsContainer = binding.timelineEffectContainerView
        val timelineSelection = binding.timelineSingleTimelineView
        val imagesTimelineView = binding.timelineVideoTimelineView

        layoutDirection = LAYOUT_DIRECTION_LTR

        // The TypedArray is recycled right after the single value is read.
        val attributes = context.obtainStyledAttributes(
            attr,
            R.styleable.NewTimelineContainerView,
        )

        timelineScale = attributes.getFloat(
            23,
            1.3f
        )
        attributes.recycle()

        imagesTimelineView.actionCallback =
            VideoTimelineCallback(this, binding)
        // Effects cannot be dragged past the timeline limits and are selected after a drag ends.
        effectsContainer.setMoveEffectsOverLimitsIsAvailable(false)
        effectsContainer.setSelectAfterDrag(true)
        effectsContainer.setActionCallback(
            EffectsTimelineCallback(this, binding, 0)
        )
        timelineSelection.setActionCallback(
            SingleTimelineCallback(this, 0)
        )
        videoButton.isVisible = true
        c_2.x0(videoButton, 3, TimelineClickAction(this, 0))
        c_2.x0(panButton, 3, TimelineClickAction(this, 1))
        // Fed every event that reaches onTouchEvent past the scale and pointer checks.
        detector =
            GestureDetector(this.context, TimelineGestureListener(this, 0))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer half of the new width, e.g. 1081 gives 540.
        halfWidth = w / 2
    }

    private fun drawChildrenPadded() {
        binding.timelineVideoTimelineView.invalidate()
    }

    /**
     * Advancing the scroll here runs it once per frame. The ordering is required: scrollPosition
     * must be final before the labels are shifted and children are drawn.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val scrollerResult = timeScroller.computeScrollOffset()
        when {
            // While the Scroller is still animating, its x is clamped to 0..maxPosition and
            // applied as user movement.
            scrollerResult -> {
                scrollPosition = min(max(timeScroller.currX, 0), maxPosition)
                updateTimelines(true)
            }
            // This branch runs on the first frame after the animation ends. It reports the final
            // position once with fromUser = false and marks scrolling idle.
            !scrollIdle -> {
                scrollIdle = true
                updateTimelines(false)
            }
        }

        // The time labels move left by the scroll amount, so label positions stay aligned with the
        // thumbnails.
        binding.durationsLayout.x = -scrollPosition.toFloat()

        drawChildrenPadded()

        val currentDuration = formatTime(playerPositionMs)

        binding.timelineContainerCurrentDuration.text = currentDuration

        when (mode) {
            TimelineMode.SINGLE -> {
                binding.timelineSingleTimelineView.invalidate()
            }
            TimelineMode.MULTI -> {
                binding.timelineEffectContainerView.invalidate()
            }
            else -> {}
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Children still receive the event, but this view always reports it as handled. This keeps the
     * rest of the gesture coming to this container.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    fun setMaxVisibleTimelineCount(maxVisibleTimelineCount: Int) {
        binding.timelineEffectContainerView.setMaxVisibleTimelineCount(maxVisibleTimelineCount)
    }

    fun setTimelineCount(timelineCount: Int) {
        binding.timelineEffectContainerView.setTimelineCount(timelineCount)
    }

    fun setTimelineViewProvider(provider: TimelineViewProvider) {
        binding.timelineEffectContainerView.setTimelineViewProvider(provider)
    }

    fun setSupportsGallery(isGalleryVisible: Boolean) {
        // The add-video button shows only when galleryEnabled and the caller both allow it.
        binding.timelineAddVideo.isVisible = galleryEnabled && isGalleryVisible
    }

    fun setSelectedEffect(effect: TimelineEffect?) {
        binding.timelineEffectContainerView.selectedEffect = effect
    }

    fun setThumbs(data: Map<ParcelUuid, List<Bitmap>>) {
        binding.timelineVideoTimelineView.setThumbs(data)
    }

    fun setThumbsMeta(meta: ThumbsMeta) {
        binding.timelineVideoTimelineView.setThumbsMeta(meta)
        // The current-time label is refreshed from the current playback position.
        binding.timelineContainerCurrentDuration.text = formatTime(playerPositionMs)
    }

    /**
     * Playback updates are dropped while the user drags, while a scroll has not settled, or while
     * a trim thumb is held. This stops the strip from jumping under the user's finger.
     */
    fun setPlayerPosition(position: Long) {
        if (!dragging
            && scrollIdle
            && binding.timelineVideoTimelineView.gestureHelper.activeThumb == null
        ) {
            // Example: position 4000 with timeMsPerPixel 0.5 gives 2000 px, capped at maxPosition.
            // Unlike the touch path, there is no lower clamp at 0.
            scrollPosition = min((position.toInt() * timeMsPerPixel).roundToInt(), maxPosition)
            playerPositionMs = position
            invalidate()
        }
    }

    fun setSelectedRange(range: SelectedRange?) {
        binding.timelineVideoTimelineView.setSelectedRange(range)
    }


    fun setEnabledTouch(isEnabled: Boolean) {
        enabledTouch = isEnabled
    }

    /**
     * Syncs the effect rows to scrollPosition, derives a time and seeks the player. It runs on
     * every drag step and Scroller frame, so per-call work stays small.
     */
    fun updateTimelines(fromUser: Boolean) {
        binding.timelineEffectContainerView.apply {
            val adjust = scrollPosition
            for (child in e_2.I(this)) {
                // Each row gets the shared offset, capped by its own maxScrollOffset because rows
                // can be shorter than the video.
                if (child is EffectTimelineView) {
                    child.scrollOffset = adjust
                    child.scrollOffset = min(adjust, child.maxScrollOffset)
                    child.invalidate()
                }
            }
        }
        // Without a scale, the division below would give an infinite or NaN time, so only the
        // effect rows are updated.
        if (timeMsPerPixel == 0.0) {
            return
        }
        // Example: scrollPosition 300 with timeMsPerPixel 0.5 gives 600 ms.
        val timeMs = (scrollPosition / timeMsPerPixel).roundToLong()

        // Differences of 100 ms or less keep the previous value, so the label does not flicker
        // between nearby values. The seek below still uses timeMs.
        if (abs(timeMs - playerPositionMs) > 100) {
            playerPositionMs = timeMs
        }

        invalidate()

        // actionCallback must be an EditorTimelineActionCallback; any other type makes this cast
        // throw. notifyPositionChanged runs even when no player is attached.
        actionCallback?.let {
            val playbackController = (it as EditorTimelineActionCallback).fragment.viewModel.playbackController
            val player = playbackController.player
            if (player != null) {
                (player as VideoPlayerImpl).seekTo(timeMs.toInt())
            }
            playbackController.notifyPositionChanged()
        }
    }

    /**
     * Upper bound for scrollPosition, the width of the thumbnail image area as reported by the
     * video view.
     */
    private val maxPosition: Int
        get() = binding.timelineVideoTimelineView.getImageAreaRange()

    /**
     * Child views get the first chance at each event. The container takes over only for a
     * horizontal drag that none of them consumed, or at once when touch is disabled or a pinch is
     * in progress.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enabledTouch) {
            return true
        }
        val callback = actionCallback
        if (touchLock.isScaling) {
            return true
        }
        // Returning false whenever the effects or video view claim the event lets them keep the
        // gesture, for example while dragging an effect or a trim thumb.
        if (binding.timelineEffectContainerView.onInterceptTouchEvent(ev)) {
            return false
        }
        if (binding.timelineEffectContainerView.onTouchEvent(ev)) {
            return false
        }
        binding.timelineVideoTimelineView.onInterceptTouchEvent(ev)
        if (binding.timelineVideoTimelineView.onTouchEvent(ev)) {
            return false
        }
        lastTouchX = ev.x

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling, so the strip stops under the finger.
                timeScroller.forceFinished(true)
                dragging = false
                downTouchX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves of more than 10 px from the down point start a drag and steal the stream
                // from children. Smaller moves stay with them as possible taps.
                if (abs(ev.x - downTouchX) > 10) {
                    dragging = true
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    return true
                }
            }
        }

        return false
    }

    /**
     * Scrolls the strip by finger movement once this container owns the gesture. Its return value
     * is the dragging flag.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabledTouch) {
            return true
        }
        if (touchLock.isScaling) {
            pointerSwitchPending = true
            return true
        }
        // When a pinch ends with one finger lifted, lastTouchX jumps to the finger that remains.
        // With actionIndex 0, index (0+1)%2 = 1 is used, so the next move does not jump by the gap
        // between the fingers.
        if (pointerSwitchPending &&
            event.actionMasked == MotionEvent.ACTION_POINTER_UP &&
            event.pointerCount == 2
        ) {
            pointerSwitchPending = false
            lastTouchX = event.getX((event.actionIndex+1) % 2)
            return true
        }

        detector.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val shift = event.x - lastTouchX
                dragging = true
                // Example: scrollPosition 100, lastTouchX 200, event.x 230 gives shift 30 and a
                // new position of 70. Dragging right moves back in time, and the result is clamped
                // to 0..maxPosition.
                scrollPosition = min(max(scrollPosition - shift.roundToInt(), 0), maxPosition)
                updateTimelines(true)
            }
            MotionEvent.ACTION_DOWN -> {
                updateTimelines(true)
            }
            // Ending or cancelling the gesture reports the final position once with fromUser =
            // false.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                updateTimelines(false)
            }

        }

        lastTouchX = event.x
        return dragging
    }

    /**
     * Returns an empty string when there is no callback, so labels are blank until one is set.
     */
    fun formatTime(ms: Long): String = actionCallback?.let {
        TimeFormatting.formatMs((it as EditorTimelineActionCallback).fragment.viewModel.timeFormat, ms)
    } ?: ""

    /**
     * The static helpers give other classes access to the private scale and maxPosition, and
     * rebuild the time labels.
     */
    companion object {
        @JvmField
        val ZOOM_RANGE = 0.1f..5f

        // Rebuilds the time labels placed every durationStepMs along the timeline
        @JvmStatic
        fun updateDurations(view: EditingTimelineContainerView, durationMs: Long, pixelsPerMs: Double) {
            val binding = view.binding
            binding.durationsLayout.removeAllViews()
            val stepMs = view.durationStepMs
            val stepMsLong = stepMs.toLong()
            // Integer division, so labels cover whole steps only. For example, 7000 ms gives
            // stepCount 3 and labels at 0, 2000, 4000 and 6000 (the loop includes both ends).
            val stepCount = durationMs / stepMsLong
            val stepWidth = stepMs * pixelsPerMs
            val paint: Paint = TextPaint()
            paint.textSize = view.resources.getDimension(R.dimen.timeline_duration_text_size)
            val layout = binding.durationsLayout
            var width = 0
            // A negative duration skips the loop and leaves the label row 0 px wide.
            if (0L <= stepCount) {
                var step = 0L
                var totalWidth = 0
                while (true) {
                    val timeMs = stepMsLong * step
                    val textWidth = paint.measureText(view.formatTime(timeMs)).toInt()
                    val context = view.context
                    val color = view.context.resources.getColor(R.color.scorpion)
                    val text = view.formatTime(timeMs)
                    val label = TextView(context)
                    label.textSize = 13f
                    label.setTextColor(color)
                    label.text = text
                    // The first label is centred on half the screen width, which lines time 0 up
                    // with the middle of the screen. Later margins fill the rest of stepWidth
                    // after the previous label's width value and this label's text.
                    val margin = if (step == 0L) {
                        view.resources.displayMetrics.widthPixels / 2 - textWidth / 2
                    } else {
                        (stepWidth - width / 2 - textWidth).toInt()
                    }
                    val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-2, -2)
                    params.marginStart = margin
                    width = label.width
                    totalWidth += textWidth + margin
                    layout.addView(label, params)
                    // After the last step, the row width becomes the sum of every label's measured
                    // text width plus its margin.
                    if (step == stepCount) {
                        width = totalWidth
                        break
                    }
                    step += 1L
                }
            }
            layout.layoutParams.width = width
        }

        @JvmStatic
        fun maxPositionOf(view: EditingTimelineContainerView): Int {
            return view.maxPosition
        }

        @JvmStatic
        fun timeMsPerPixelOf(view: EditingTimelineContainerView): Double {
            return view.timeMsPerPixel
        }

        /**
         * Assigning through the delegated property redraws the view as a side effect.
         */
        @JvmStatic
        fun applyTimeMsPerPixel(view: EditingTimelineContainerView, value: Double) {
            view.timeMsPerPixel = value
        }
    }
}
