package com.fenriro.sdk.veui.ui.widget.timeline

import android.content.Context
import android.graphics.Canvas
import android.os.ParcelUuid
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.constraintlayout.widget.ConstraintLayout

import app.camera2.VideoRecordRange
import app.editor.binding.TimelineContainerBinding
import app.editor.model.SelectionMode
import app.editor3.TimelineContainerBridge
import app.editor3.TimelineFlingListener
import app.editor3.TimelineScaleListener
import app.effects4.TimelineEffect
import app.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import timeline.ActionClickHandler
import timeline.TimelineActionCallback
import timeline.TimelineZoomListener

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.Delegates

/**
 * The timeline of the trimmer and the V1 timeline editor: the clips row, the single-clip row or the
 * effect rows, and the duration labels, all scrolled together by one horizontal offset
 * (scrollPosition) that follows the player position. The host talks to it through actionCallback.
 */
class TimelineContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet, 0) {

    val binding: TimelineContainerBinding

    /** The host (the trimmer's or the timeline editor's listener). */
    var actionCallback: TimelineActionCallback? = null
        set(value) {
            field = value
            invalidate()
        }

    @JvmField
    val scroller = Scroller(context, DecelerateInterpolator())

    /** False while a fling or a programmatic scroll runs; dispatchDraw sets it back when it ends. */
    @JvmField
    var scrollSettled = true

    /** Horizontal offset of the timelines in pixels, 0..readMaxPosition(this). */
    @JvmField
    var scrollPosition = 0

    /** Half the width: the playhead line is in the centre. */
    @JvmField
    var centerX = 0

    /** Multiplies the fling velocity (styleable attribute 23, 1.3 when unset). */
    @JvmField
    val flingVelocityScale: Float

    /**
     * Pixels per millisecond of the timeline: position = scrollPosition / timeMsPerPixel. Zero
     * means no scale yet. The clips row sets it through its TimelineZoomListener.
     */
    var timeMsPerPixel by Delegates.observable(0.0) { _, _, _ ->
        invalidate()
    }

    private var playerPosition = 0L
    private var lastTouchX = 0f
    private var downTouchX = 0f
    private var dragging = false
    private var pendingPinch = false
    private var enabledTouch = true
    private var mode = SelectionMode.MULTI
    private val detector: GestureDetector
    private val pinchDetector = TimelinePinchDetector(context, TimelineScaleListener(this, 1))

    init {
        LayoutInflater.from(context).inflate(R.layout.view_timeline_container, this)
        binding = TimelineContainerBinding.bind(this)
        // Positions grow left to right whatever the locale.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TimelineContainerView)
        flingVelocityScale = attributes.getFloat(23, 1.3f)
        attributes.recycle()
        binding.timelineVideoView.setActionCallback(TimelineZoomListener(this, binding))
        binding.timeline.moveEffectsOverLimitsIsAvailable = false
        binding.timeline.selectAfterDrag = true
        binding.timeline.actionCallback = TimelineContainerBridge(this, binding, 1)
        binding.addVideoButton.visibility = View.VISIBLE
        ActionClickHandler(this, 0).let { handler -> AppUtils.setThrottledClickListener(binding.addVideoButton, 3) { handler.invoke(it) } }
        ActionClickHandler(this, 1).let { handler -> AppUtils.setThrottledClickListener(binding.bottomTouchLine, 3) { handler.invoke(it) } }
        detector = GestureDetector(context, TimelineFlingListener(this, 2))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Each frame advances a running fling and follows it, then seeks once when it stops.
        if (scroller.computeScrollOffset()) {
            scrollPosition = min(max(scroller.currX, 0), readMaxPosition(this))
            updateTimelines(true)
        } else if (!scrollSettled) {
            scrollSettled = true
            updateTimelines(false)
        }
        binding.durationsLayout.x = -scrollPosition.toFloat()
        binding.timelineVideoView.invalidate()
        binding.currentDurationView.text = formatTime(playerPosition)
        binding.totalDurationView.text = formatTime(actionCallback?.duration ?: 0L)
        when (mode) {
            SelectionMode.SINGLE -> binding.singleTimelineView.invalidate()
            else -> binding.timeline.invalidate()
        }
        super.dispatchDraw(canvas)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Keeps the rest of a gesture here even when no child took ACTION_DOWN.
        super.dispatchTouchEvent(ev)
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enabledTouch) return true
        pinchDetector.onTouchEvent(ev)
        if (pinchDetector.inProgress) return true
        lastTouchX = ev.x
        // Only a horizontal drag of more than 10 px is taken from the children.
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                dragging = false
                downTouchX = ev.x
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downTouchX) > 10f) {
                    dragging = true
                    true
                } else {
                    false
                }
            }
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

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!enabledTouch) return true
        pinchDetector.onTouchEvent(ev)
        if (pinchDetector.inProgress) {
            pendingPinch = true
            return true
        }
        // After a pinch the scroll goes on from the pointer still down, without a jump.
        if (pendingPinch && ev.actionMasked == MotionEvent.ACTION_POINTER_UP && ev.pointerCount == 2) {
            pendingPinch = false
            lastTouchX = ev.getX((ev.actionIndex + 1) % 2)
            return true
        }
        detector.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> updateTimelines(true)
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                scrollPosition = min(max(scrollPosition - (ev.x - lastTouchX).roundToInt(), 0), readMaxPosition(this))
                updateTimelines(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                updateTimelines(false)
            }
        }
        lastTouchX = ev.x
        return dragging
    }

    /**
     * Moves the player to the scrolled position: while inProgress the seek is smooth, the last one
     * is committed.
     */
    fun updateTimelines(inProgress: Boolean) {
        if (timeMsPerPixel == 0.0) return
        val position = (scrollPosition / timeMsPerPixel).roundToLong()
        // The label follows only jumps over 100 ms; the player gets every position.
        if (abs(position - playerPosition) > 100) {
            playerPosition = position
        }
        invalidate()
        actionCallback?.setTimeSmooth(position, !inProgress)
    }

    fun formatTime(timeMs: Long): String = actionCallback?.formatTime(timeMs) ?: ""

    /** A position in pixels along the timeline as milliseconds at the current scale (0 before a scale is set). */
    fun pixelsToTime(pixels: Int): Int =
        if (timeMsPerPixel == 0.0) 0 else (pixels / timeMsPerPixel).roundToInt()

    fun setEnabledTouch(enabled: Boolean) {
        enabledTouch = enabled
    }

    fun getMode(): SelectionMode = mode

    /** Only the row of the chosen mode is shown (and redrawn). */
    fun setMode(selectionMode: SelectionMode) {
        mode = selectionMode
        val single = selectionMode == SelectionMode.SINGLE
        binding.singleTimelineView.visibility = if (single) View.VISIBLE else View.GONE
        binding.timeline.visibility = if (single) View.GONE else View.VISIBLE
        requestLayout()
    }

    /** Follows the player while nothing is being scrolled or dragged. */
    fun setPlayerPosition(positionMs: Long) {
        if (!dragging && scrollSettled) {
            scrollPosition = min((positionMs * timeMsPerPixel).roundToInt(), readMaxPosition(this))
            playerPosition = positionMs
            invalidate()
        }
    }

    fun setEffects(effects: List<TimelineEffect>) {
        binding.timeline.effects = effects
        // One refresh per batch of effects, as the V2 editor posts it.
        binding.timeline.removeCallbacks(binding.timeline.pendingUpdate)
        binding.timeline.post(binding.timeline.pendingUpdate)
    }

    fun setSelectedEffect(effect: TimelineEffect?) {
        binding.timeline.setSelectedEffect(effect)
    }

    fun setSelectedRange(range: VideoRecordRange?) {
        binding.timelineVideoView.setSelectedRange(range)
    }

    fun setTimelineCount(count: Int) {
        binding.timeline.timelineCount = count
    }

    fun setThumbs(thumbs: Map<ParcelUuid, List<Bitmap>>) {
        binding.timelineVideoView.setThumbs(thumbs)
    }

    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        binding.timelineVideoView.setThumbsMeta(meta)
        binding.currentDurationView.text = formatTime(playerPosition)
    }

    fun setDimmed(dimmed: Boolean) {
        binding.dimmedArea.visibility = if (dimmed) View.VISIBLE else View.GONE
    }

    /** Whether the clips row shows the transition icons between the clips (the editor config's transitions support). */
    var withTransitions: Boolean
        get() = binding.timelineVideoView.withTransitions
        set(value) {
            binding.timelineVideoView.withTransitions = value
            binding.timelineVideoView.updateItemsLayout()
        }

    /** Hands the clips and the transitions between them to the clips row (raw lists, as VideoPlaylist holds them). */
    fun setVideos(videos: List<*>, transitions: List<*>) {
        binding.timelineVideoView.setVideos(
            videos.filterIsInstance<VideoRecordRange>(),
            transitions.filterIsInstance<effects3.TransitionData>()
        )
    }

    /** Hides the clips' volume view (the trimmer's timeline has none). */
    fun hideVolumeView() {
        binding.videoVolumeView.visibility = View.GONE
    }

    companion object {
        /** Bounds of the clips row's pinch scale. */
        @JvmField
        val zoomRange: ClosedFloatingPointRange<Float> = 0.1f..5.0f

        /** The furthest the timelines scroll: the width of the clips. */
        @JvmStatic
        fun readMaxPosition(view: TimelineContainerView): Int = view.binding.timelineVideoView.getImageAreaRange()
    }
}
