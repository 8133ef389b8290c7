/*
 * Keeps a video timeline, a multi-row effect timeline and a single timeline scrolled together
 * through one pixel offset, scrollX, and turns that offset into player seeks. Touch events go
 * first to the pinch detector, then to the effect and video timelines, and only a horizontal drag
 * that no child claims moves scrollX. Every scroll change goes through syncTimelines, which
 * converts pixels to milliseconds with timeMsPerPixel and pushes the seek into the view model
 * reached through the action callback. dispatchDraw advances any Scroller animation, shifts the
 * duration row and redraws the timeline shown for the current mode. Player updates come back
 * through setPlayerPosition, which moves scrollX only while the user is not scrolling.
 */
package com.fenriro.sdk.veui.ui.editor.v2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.ParcelUuid
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Scroller

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import app.camera2.VideoRecordRange
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineSingleView
import com.bumptech.glide.c_2
import com.google.android.material.textview.MaterialTextView

import app.editor.binding.TimelineContainerV2Binding
import app.editor3.TimelineActionCallbackV2
import app.editor3.TimelineActionHandler
import app.editor3.TimelineBinder
import app.editor3.TimelineClickHandler
import app.editor3.TimelineContainerBridge
import app.editor3.TimelineFlingListener
import app.editor3.TimelineScaleListener
import app.editor3.TimelineScrollController
import app.effects4.TimelineEffect
import app.editor7.EffectViewFactory
import com.fenriro.sdk.veui.ui.widget.timeline.TimelinePinchDetector
import app.editor.model.SelectionMode
import app.editor.model.VideoPlaylist
import app.styleables.StyleableAttrs
import timeline.PointerType
import app.util.AppUtils
import app.compat.AddAudioButton

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.Delegates

internal class TimelineContainerV2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Read once in init from index 23 of the styled attributes, falling back to 1.3 when the
     * attribute is absent.
     */
    val scaleFactor: Float
    @JvmField val binding: TimelineContainerV2Binding
    @JvmField
    val scroller = Scroller(context, DecelerateInterpolator())
    /**
     * Any assignment, even of the same value, triggers invalidate. Position in ms is scrollX
     * divided by this value and scrollX is position times it, so 0.1 maps 500 px to 5000 ms. Zero
     * means unset, and syncTimelines then skips seeking. It is assigned only through the companion
     * setter.
     */
    private var timeMsPerPixel by Delegates.observable(0.0) { _, _, _ ->
        invalidate()
    }

    /**
     * dispatchDraw sets this back to true once the Scroller stops while it is false, and
     * setPlayerPosition follows the player only while it is true.
     */
    @JvmField
    var scrollIdle = true
    /**
     * Integer half of the width from onSizeChanged, so a width of 1081 gives 540.
     */
    @JvmField
    var halfWidth = 0

    /** Horizontal scroll offset of the timelines in pixels */
    @JvmField
    var scrollX = 0
    /**
     * Receives every event in both the intercept and touch paths; while it reports inProgress, all
     * other handling is skipped.
     */
    private val gestureState = TimelinePinchDetector(context, TimelineScaleListener(this, 0))
    /**
     * X of the previous event; each move scrolls by the difference from it.
     */
    private var lastTouchX = 0f
    /**
     * Start X of the gesture, used only for the 10 px drag threshold in onInterceptTouchEvent.
     */
    private var downTouchX = 0f
    private var dragging = false
    private var pendingPinch = false
    /**
     * Position shown in currentDurationView. syncTimelines updates it only on jumps over 100 ms,
     * and setPlayerPosition updates it directly.
     */
    private var playerPosition = 0L
    /**
     * Upper clamp for scrollX everywhere it is set.
     */
    private val maxPosition: Int
        get() = binding.timelineVideoView.imageAreaRange
    private val addVideoEnabled: Boolean
    @JvmField val defaultPlayerDurationMs: Long
    private var actionCallback: TimelineActionCallbackV2? = null
    private var mode = SelectionMode.MULTI
    var touchEnabled = true
    private var bottomLinePointerType: PointerType? = null

    /** The pointer (or whole effect) of the effect row being dragged, set when the drag starts. */
    var pressedPointerType: PointerType? = null
    /**
     * Assigned as the last step of init, after the listener it wraps can reference a fully bound
     * view.
     */
    private lateinit var detector: GestureDetector
    val shouldSetThumbsParamsDirectly get() = binding.timelineVideoView.shouldSetThumbsParamsDirectly

    init {
        context.resources.getDimensionPixelSize(R.dimen.timeline_video_volume_outer_margin)
        addVideoEnabled = true
        defaultPlayerDurationMs = 2_000L
        LayoutInflater.from(context).inflate(R.layout.new_view_media_timeline_container, this)
        binding = TimelineContainerV2Binding.bind(this)
        val addVideoButton = binding.addVideoButton
        val layoutNfb = binding.bottomTouchLine
        val subContainerMediaTypePaused = binding.timeline
        val svAmodeVisibility = binding.singleTimelineView
        val layoutLastWidth = binding.timelineVideoView
        // Forced to LTR so a larger scrollX always means later time and the negative x shift in
        // dispatchDraw moves content left.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        val attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.attrIdsEmpty)
        scaleFactor = attributes.getFloat(23, 1.3f)
        // The typed array must be recycled after reading; scaleFactor already holds the value.
        attributes.recycle()
        subContainerMediaTypePaused.editorV2 = true
        subContainerMediaTypePaused.showPartiallyNextTimeline = true
        // The three timelines get their own callback objects, each holding this view so their
        // events can drive scrolling and selection here.
        layoutLastWidth.actionCallback = TimelineScrollController(this, binding)
        subContainerMediaTypePaused.moveEffectsOverLimitsIsAvailable = false
        subContainerMediaTypePaused.selectAfterDrag = true
        subContainerMediaTypePaused.actionCallback = TimelineContainerBridge(this, binding, 0)
        svAmodeVisibility.actionCallback = TimelineBinder(this, 0)
        addVideoButton.visibility = View.VISIBLE
        // Both buttons route clicks through AppUtils.setThrottledClickListener to
        // TimelineClickHandler, told apart by its second argument.
        TimelineClickHandler(this, 0).let { handler -> AppUtils.setThrottledClickListener(addVideoButton, 3) { handler.invoke(it) } }
        TimelineClickHandler(this, 1).let { handler -> AppUtils.setThrottledClickListener(layoutNfb, 3) { handler.invoke(it) } }
        detector = GestureDetector(getContext(), TimelineFlingListener(this, 0))
    }

    override fun dispatchDraw(canvas: Canvas) {
        // computeScrollOffset stays true while the animation runs and advances currX each frame.
        val isScrolling = scroller.computeScrollOffset()
        if (isScrolling) {
            // Clamped to 0..maxPosition, so an overshoot to -20 becomes 0. syncTimelines calls
            // invalidate, which brings dispatchDraw back for the next frame and keeps the
            // animation going.
            scrollX = min(max(scroller.currX, 0), maxPosition)
            syncTimelines(true)
        } else if (!scrollIdle) {
            // One final sync with false once the animation ends.
            scrollIdle = true
            syncTimelines(false)
        }
        binding.durationsLayout.apply {
            // Shifts the duration row opposite to the scroll so its labels stay aligned with the
            // timelines.
            x = -scrollX.toFloat()
        }
        binding.timelineVideoView.invalidate()
        binding.currentDurationView.apply {
            text = formatTime(playerPosition)
        }
        // Only the timeline visible in the current mode is redrawn; setMode hides the other.
        when (mode) {
            SelectionMode.SINGLE -> binding.singleTimelineView.invalidate()
            SelectionMode.MULTI -> binding.timeline.invalidate()
        }
        super.dispatchDraw(canvas)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Always returns true so this view keeps the whole gesture even when no child handles it;
        // children still get events through super.
        super.dispatchTouchEvent(ev)
        return true
    }

    fun getActionCallback(): TimelineActionCallbackV2? {
        return actionCallback
    }

    fun getBinding(): TimelineContainerV2Binding {
        return binding
    }

    fun getMode(): SelectionMode {
        return mode
    }

    fun setAllowGallerySources(value: Boolean) {
        // Visible only when addVideoEnabled and the argument are both true.
        binding.addVideoButton.visibility =
            if (addVideoEnabled && value) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Returns "" until a callback is set; the callback must be a TimelineActionHandler or the cast
     * throws.
     */
    fun formatTime(l: Long): String {
        val callback = actionCallback ?: return ""
        return c_2.q((callback as TimelineActionHandler).fragment.viewModel.durationFormatter, l) ?: ""
    }

    fun syncTimelines(z: Boolean) {
        binding.timeline.let { timelines ->
            val startOffset = scrollX
            for (view in timelines.children) {
                // Each AddAudioButton child gets the scroll offset capped at its trailingSpace, so
                // scrollX 300 with trailingSpace 120 gives 120.
                if (view is AddAudioButton) {
                    view.startOffset = startOffset
                    view.startOffset = min(startOffset, view.trailingSpace)
                    view.invalidate()
                }
            }
        }
        // Buttons are updated before this return, but no seek happens until a scale is set.
        if (timeMsPerPixel == 0.0) return
        // With scrollX 500 and 0.1, this gives 5000 ms.
        val newPosition = (scrollX / timeMsPerPixel).roundToLong()
        // The displayed position changes only on jumps over 100 ms, yet the seek below is sent on
        // every call.
        if (abs(newPosition - playerPosition) > 100) {
            playerPosition = newPosition
        }
        invalidate()
        actionCallback?.let { callback ->
            val viewModel = (callback as TimelineActionHandler).fragment.viewModel
            viewModel.playerPosition = newPosition
            viewModel.playerStateHelper.seekTo(newPosition.toInt())
        }
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // While touch is disabled, every event is intercepted and then swallowed by onTouchEvent.
        if (!touchEnabled) return true
        val callback = actionCallback
        gestureState.onTouchEvent(motionEvent)
        if (gestureState.inProgress) return true

        // Effect timelines get the event before the video timeline. Returning false when either
        // one takes it lets the event reach that child instead of scrolling.
        with(binding) {

            // Handle clicks in effect timelines
            if (timeline.onInterceptTouchEvent(motionEvent)
                || timeline.onTouchEvent(motionEvent)
            ) return false

            // Handle clicks in video timeline
            timelineVideoView.onInterceptTouchEvent(motionEvent)
            if (timelineVideoView.onTouchEvent(motionEvent)) {
                return false
            }
        }

        // Handle timeline scroll
        lastTouchX = motionEvent.x
        // lastTouchX is recorded before this decision, so the first scroll delta in onTouchEvent
        // starts at the intercepted position.
        return when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                dragging = false
                downTouchX = motionEvent.x
                false
            }

            MotionEvent.ACTION_MOVE -> {
                // Down at 100 and a move to 111 passes the 10 px threshold, so the gesture is
                // taken from the children as a scroll.
                if (abs(motionEvent.x - downTouchX) > 10f) {
                    dragging = true
                    true
                } else {
                    false
                }
            }

            // After a drag, the UP is intercepted too, so children never see the drag end as a
            // click.
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        halfWidth = i / 2
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) return true

        gestureState.onTouchEvent(ev)
        // Ignore everything except pinch zoom
        if (gestureState.inProgress) {
            // Marks that the pinch ended with fingers still down, so the next pointer-up resets
            // the scroll anchor.
            pendingPinch = true
            return true
        }

        // After a pinch, continue scrolling from the pointer that stays down
        if (pendingPinch && ev.actionMasked == MotionEvent.ACTION_POINTER_UP && ev.pointerCount == 2) {
            pendingPinch = false
            // With two pointers, (actionIndex + 1) % 2 picks the one that stays down. If pointer 0
            // lifts, pointer 1's X becomes the anchor, avoiding a jump.
            lastTouchX = ev.getX((ev.actionIndex + 1) % 2)
            return true
        }

        // The gesture detector sees every non-pinch event alongside the manual scroll handling
        // below.
        detector.onTouchEvent(ev)

        // Handle timeline scroll
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> syncTimelines(true)
            MotionEvent.ACTION_MOVE -> {
                // Dragging right by 30 px lowers scrollX by 30, clamped to 0..maxPosition.
                dragging = true
                // Horizontal non-pinch movements are translated to timeline scroll
                scrollX = min(max(scrollX - (ev.x - lastTouchX).roundToInt(), 0), maxPosition)
                syncTimelines(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                syncTimelines(false)
            }
        }
        lastTouchX = ev.x
        // Events are reported as consumed only while a drag is active.
        return dragging
    }

    fun setActionCallback(actionCallback: TimelineActionCallbackV2?) {
        this.actionCallback = actionCallback
    }

    fun setMaxVisibleTimelineCount(i: Int) {
        binding.timeline.maxVisibleTimelineCount = i
    }

    fun setMode(selectionMode: SelectionMode) {
        mode = selectionMode
        val z = selectionMode == SelectionMode.SINGLE
        binding.let { binding ->
            binding.singleTimelineView.apply {
                visibility =
                    if (z) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            binding.timeline.apply {
                visibility =
                    if (z.not()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
        // Relayout is needed because the hidden timeline switches to GONE and no longer takes
        // space.
        requestLayout()
    }

    fun setPlayerPosition(j: Long) {
        // Follow the player only while the user is not scrolling or dragging anything
        if (!dragging && scrollIdle
            && !binding.timelineVideoView.isDragging()
        ) {
            // 5000 ms at 0.1 gives 500 px. The result is capped at maxPosition, and the Long is
            // narrowed with toInt before scaling.
            scrollX = min((j.toInt() * timeMsPerPixel).roundToInt(), maxPosition)
            playerPosition = j

            invalidate()
        }
    }

    fun setSelectedEffect(pointerType: TimelineEffect?) {
        binding.timeline.setSelectedEffect(pointerType)
    }

    fun setSelectedRange(videoRecordRange: VideoRecordRange?) {
        val videoContainer = binding.timelineVideoView
        Log.d("VEV2TimelineVideoContainer", "Select video = $videoRecordRange")
        videoContainer.selectedRange = videoRecordRange
        videoContainer.updateSelection()
    }

    fun setShouldSetThumbsParamsDirectly(z: Boolean) {
        binding.timelineVideoView.shouldSetThumbsParamsDirectly = z
    }

    fun setThumbs(map: Map<ParcelUuid, List<Bitmap>>) {
        binding.timelineVideoView.setThumbs(map)
    }

    fun setThumbsMeta(resultVideoThumbsMeta: ResultVideoThumbsMeta) {
        binding.timelineVideoView.setThumbsMeta(resultVideoThumbsMeta)
        // Before a scale is set, scrollX itself is shown as the time.
        binding.currentDurationView.text = formatTime(
            if (timeMsPerPixel == 0.0) scrollX.toLong() else (scrollX / timeMsPerPixel).roundToLong()
        )
    }

    fun setTimelineCount(i: Int) {
        binding.timeline.timelineCount = i
    }

    fun setTimelineViewProvider(effectViewFactory: EffectViewFactory) {
        binding.timeline.timelineViewProvider = effectViewFactory
    }

    fun setTransitionsEnabled(z: Boolean) {
        val videoContainer = binding.timelineVideoView
        Log.d("VEV2TimelineVideoContainer", "Enable transitions = $z")
        // Each transition view is the second element of its pair; the icon reflects the enabled
        // flag.
        for (transition in videoContainer.transitionViews) {
            transition.second.setIcon(
                if (z) R.drawable.ic_transition_on else R.drawable.ic_transition_empty_active
            )
        }
    }

    fun setVideoPlaylist(videoPlaylist: VideoPlaylist) {
        binding.timelineVideoView.setVideoPlaylist(videoPlaylist)
    }

    companion object {
        @JvmField
        val zoomRange = 0.1f..5.0f

        @JvmStatic
        fun timeMsPerPixelOf(view: TimelineContainerV2View): Double = view.timeMsPerPixel

        @JvmStatic
        fun setTimeMsPerPixelOf(view: TimelineContainerV2View, value: Double) {
            view.timeMsPerPixel = value
        }

        @JvmStatic
        fun maxPositionOf(view: TimelineContainerV2View): Int = view.maxPosition
    }
}
