/*
 * Keeps one child view per timeline effect, placed in stacked rows whose top offsets come from
 * `timelineOffsets`, and rebuilds or rebinds those views from `effects` whenever
 * `updateEffectViews` runs. Horizontal scrolling moves the whole container: each `dispatchDraw`
 * sets `x` to minus the bridge's `scrollOffset`. While a child is being dragged, the same frame
 * shifts or resizes that child by the scroll delta so it stays under the finger. Vertical
 * scrolling belongs to the container itself: a move of more than 10 pixels is intercepted and
 * drags `scrollY`, and flings go through the `GestureDetector` into `scroller`, which
 * `dispatchDraw` advances. Size and position limits come from the bridge (`scrollRange`,
 * `scrollDuration`, the container's max position) and from neighbouring effect views, and bridge
 * variant 0 always selects the `TimelineContainerV2View` branch.
 */
package com.fenriro.sdk.veui.ui.widget.timeline

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller

import androidx.core.view.children
import androidx.core.view.get

import attrs.readDimensionPixelSize

import app.effects6.AddAudioButtonEffect

import clicks.EffectClickListener

import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View

import app.compat.AddAudioButton
import app.compat.DeferredTask

import app.editor.binding.TimelineContainerBinding

import util.dragModeTag

import app.editor3.TimelineActionHandler
import app.editor3.TimelineContainerBridge
import app.editor3.TimelineFlingListener

import app.effects4.TimelineEffect

import gallery2.ViewLongClickListener

import app.editor7.EffectViewFactory

import app.timeline2.SegmentIndex

import timeline.PointerTouchListener
import timeline.PointerType
import timeline.TimelineActionCallback
import timeline.TimelineEffectDragListener
import timeline.TimelinePointersView
import timeline.ViewFilter

import app.util.setThrottledClickListener

import views.globalRect

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A FrameLayout is used so each child keeps the absolute `x` and `y` assigned in `bindEffectView`,
 * with no layout rules moving it.
 */
class TimelineEffectsContainerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Creates, binds and colours every effect view. It must be assigned before the first
     * `updateEffectViews` call, or the lateinit access throws.
     */
    lateinit var timelineViewProvider: EffectViewFactory

    var actionCallback: TimelineContainerBridge? = null

    var selectAfterDrag: Boolean = false

    /**
     * Passed as `isOverLastEffect` to `clampX` when a dragged effect follows the scroll. In the
     * non-v2 `resizeStart` path with no right neighbour, it also widens the right limit.
     */
    var moveEffectsOverLimitsIsAvailable: Boolean = true

    var segmentIndex = SegmentIndex()

    /**
     * Selects which branch of `clampScrollDelta` computes resize limits, and is handed to the
     * provider's `measure` when an effect view is coloured.
     */
    var editorV2: Boolean = false

    var timelineCount: Int = 1
        set(value) {
            val previous = field
            field = value
            // Offsets are rebuilt only on a real change, so setting the same count again costs no
            // relayout.
            if (previous != value) {
                timelineOffsets = buildTimelineOffsets(value)
                requestLayout()
            }
        }

    /**
     * Caps how many rows `onMeasure` allows in the measured height. Any further rows are reached
     * by vertical scrolling.
     */
    var maxVisibleTimelineCount: Int = 5
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * When true, `onMeasure` adds 0.8 of a row height, so the next row peeks below the last full
     * one.
     */
    var showPartiallyNextTimeline = false

    /**
     * Maps each row index to the top y of that row. With a count of 1 the only key is 0, mapped to
     * `paddingTop`, so this initial value does not depend on `rowHeight`, which the init block has
     * not assigned yet.
     */
    var timelineOffsets: Map<Int, Float> = buildTimelineOffsets(1)

    /**
     * Setting this changes no views by itself; `updateEffectViews` must run afterwards to add,
     * rebind or remove children.
     */
    var effects: List<TimelineEffect> = emptyList()

    private var selectedEffect: TimelineEffect? = null

    /**
     * Multiplied by millisecond values to give pixels, so 0.1 turns a 5000 ms effect into 500 px.
     * The setter runs `selectionTask` at once rather than posting it.
     */
    var timeMsPerPixel: Double = 0.0
        set(value) {
            field = value
            selectionTask.run()
        }

    /**
     * The horizontal offset seen by the previous `dispatchDraw`; its difference from the current
     * offset is the per-frame delta applied to a dragged child.
     */
    private var lastScrollX = 0

    /**
     * Both listeners are shared by every effect view that `updateEffectViews` creates.
     */
    private val clickListener = EffectClickListener(23, this)

    private val longClickListener = ViewLongClickListener(2, this)

    /**
     * Filled in `onMeasure` from the global visible rect, with `right` capped at the screen width;
     * read by `isAboveTopEdge` and `isAtBottomEdge`.
     */
    val visibleRect = Rect()

    /**
     * Its `target` is the child currently being dragged. While a target exists, this container
     * neither intercepts nor consumes touches, so the drag reaches the child.
     */
    @JvmField val touchListener = PointerTouchListener(TimelineEffectDragListener(this))

    /**
     * Run directly when the scale changes, and posted, with any earlier post removed, when the
     * selection changes.
     */
    private val selectionTask = DeferredTask(3, this)

    /** The same refresh, for the timeline summary (app.editor3.EditorActionHandler) to post once per batch. */
    @JvmField val pendingUpdate: Runnable = selectionTask

    @JvmField val scroller = Scroller(context, DecelerateInterpolator())
    /**
     * `dispatchDraw` sets this back to true on the first frame after `scroller` has stopped.
     */
    @JvmField var scrollIdle: Boolean = true

    /**
     * True once a vertical move has passed the 10 px threshold in `onInterceptTouchEvent`; it
     * decides what `onTouchEvent` returns.
     */
    private var dragging: Boolean = false
    private var downRawY = 0f
    /**
     * The raw Y of the previous event, so each move scrolls by the finger's change since then
     * rather than since ACTION_DOWN.
     */
    private var lastRawY = 0f

    /**
     * Height of every row and of every new effect view; it also feeds the row offsets and content
     * height.
     */
    val rowHeight: Int

    val rowSpacing: Int

    val placeholderColor: Int

    val dimAlpha: Int

    private val highlightAlpha: Int

    /**
     * Applied as padding on all four sides of each new effect view.
     */
    val contentPadding: Int

    val scrollFactor: Float

    val scrollDistance: Int

    private val leftPointerRes: Int

    private val rightPointerRes: Int

    private lateinit var detector: GestureDetector

    /**
     * The alpha values are clamped to 0..255 and `scrollFactor` to 0..1, so an attribute value of
     * 300 becomes 255. Each TypedArray is recycled once read.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimelineVideoEffectsContainerView)
        rowHeight = array.getDimensionPixelSize(
            4,
            context.resources.getDimensionPixelSize(R.dimen.timeline_music_height),
        )
        rowSpacing = readDimensionPixelSize(context, R.dimen.timeline_music_margin, array, 6)
        placeholderColor = array.getColor(3, Color.GRAY)
        dimAlpha = array.getInteger(2, 100).coerceIn(0..255)
        highlightAlpha = array.getInteger(1, 200).coerceIn(0..255)
        contentPadding = readDimensionPixelSize(context, R.dimen.timeline_music_selection_rect_width, array, 5)
        array.recycle()

        val containerArray = context.obtainStyledAttributes(attrs, R.styleable.TimelineContainerView)
        scrollFactor = containerArray.getFloat(24, 0.1f).coerceIn(0f, 1f)
        scrollDistance = containerArray.getDimensionPixelOffset(
            22,
            context.resources.getDimensionPixelSize(R.dimen.timeline_music_scroll_distance),
        )
        leftPointerRes = containerArray.getResourceId(4, R.drawable.ic_timeline_left_pointer)
        rightPointerRes = containerArray.getResourceId(5, R.drawable.ic_timeline_right_pointer)
        containerArray.recycle()
        detector = GestureDetector(this.context, TimelineFlingListener(this, 3))
    }

    /**
     * It reads `paddingTop` at call time. With `rowHeight` 60, `rowSpacing` 8, `paddingTop` 4 and
     * count 3, the result is {0: 4, 1: 72, 2: 140}.
     */
    private fun buildTimelineOffsets(count: Int): Map<Int, Float> {
        return (0 until count)
            .map { it to it * rowHeight + it * rowSpacing + paddingTop.toFloat() }
            .toMap()
    }

    /**
     * Extent equals the view height and range equals the full content height. From these two
     * values, `canScrollVertically` decides whether more rows lie above or below.
     */
    override fun computeVerticalScrollExtent(): Int {
        return height
    }

    public override fun computeVerticalScrollRange(): Int {
        return computeContentHeight(timelineCount)
    }

    /**
     * With 3 rows of 60, spacing 8, paddings 4 and 4 and no margins, this gives 4 + 16 + 180 + 0 +
     * 4 = 204. A count of 0 gives 0, with no padding added.
     */
    private fun computeContentHeight(timelineCount: Int): Int {
        return if (timelineCount != 0) {
            paddingTop + ((timelineCount - 1) * rowSpacing) + (timelineCount * rowHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + paddingBottom
        } else {
            0
        }
    }

    /**
     * Shows the top indicator only while the content can scroll up, and the bottom one only while
     * it can scroll down. For variant 0 nothing changes.
     */
    private fun updateShadows() {
        val canUp = canScrollVertically(-1)
        val canDown = canScrollVertically(1)
        val callback = actionCallback
        if (callback != null) {
            callback as TimelineContainerBridge
            // type 0 is the v2 editor container, which has no shadow views
            when (callback.variant) {
                0 -> Unit
                else -> {
                    val binding = callback.source as TimelineContainerBinding
                    binding.topIncrementIndicatorView.visibility =
                        if (canUp) View.VISIBLE else View.INVISIBLE
                    binding.bottomIncrementIndicatorView.visibility =
                        if (!canDown) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Runs on every `scrollY` change, including drags and flings, so the indicators follow the
     * scroll position.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateShadows()
    }

    /**
     * Raw screen Y is used because it is not shifted by the `scrollY` changes this drag makes.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (touchListener.hasTarget()) {
            super.onInterceptTouchEvent(event)
            // `super` still sees the event, but returning false leaves the whole gesture with the
            // dragged child.
            return false
        }
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling at once.
                scroller.forceFinished(true)
                dragging = false
                downRawY = event.rawY
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - downRawY
                // Only a vertical move of more than 10 px from the down point starts a scroll
                // drag. From then on, later events come to `onTouchEvent` instead of the child.
                if (abs(deltaY) > 10f) {
                    dragging = true
                    lastRawY = event.rawY
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP -> {
                // Claiming the up event that ends a scroll drag keeps the child under the finger
                // from also taking it as a click.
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

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchListener.hasTarget()) {
            return true
        }
        // Every event goes to the detector, so a fling can start `scroller` when the finger lifts.
        detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_MOVE && dragging) {
            // Dragging the finger down scrolls the content toward the top: with `scrollY` 50 and a
            // 20 px move down, `newY` is 30.
            val newY = scrollY - (event.rawY - lastRawY).roundToInt()
            var clampedY = 0
            try {
                // When the content is shorter than the view, the upper bound is negative and
                // `coerceIn` throws. The scroll then stays at 0.
                clampedY = newY.coerceIn(0, computeVerticalScrollRange() - height)
            } catch (e: IllegalArgumentException) {
            }
            scrollY = clampedY
        }
        lastRawY = event.rawY
        return dragging
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The result of `super` is ignored and true is always returned, so the parent always
        // treats the gesture as handled here.
        super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            val rawX = ev.rawX.toInt()
            val rawY = ev.rawY.toInt()
            var touchedChild = false
            for (index in 0 until childCount) {
                // Each child's global rect is compared with the screen coordinates of the up event
                // to find whether the tap landed on any effect.
                if (this[index].globalRect().contains(rawX, rawY)) {
                    touchedChild = true
                    break
                }
            }
            if (!touchedChild) {
                val callback = actionCallback
                if (callback != null) {
                    callback as TimelineContainerBridge
                    when (callback.variant) {
                        0 -> {
                            val container = callback.container as TimelineContainerV2View
                            // A tap on empty space resets the editor's view state, unless the
                            // gesture began on an effect pointer. The pressed type is cleared in
                            // both cases.
                            if (container.pressedPointerType != PointerType.EFFECT) {
                                val editorCallback = container.getActionCallback()
                                if (editorCallback != null) {
                                    editorCallback as TimelineActionHandler
                                    Log.d("VEV2EditorFragment", "onOutsideClick")
                                    editorCallback.fragment.viewModel.resetViewState()
                                }
                            }
                            container.pressedPointerType = null
                        }
                        else -> Unit
                    }
                }
            }
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Without a bridge the offset is 0, so the container stays unshifted.
        val scrollX = actionCallback?.scrollOffset ?: 0
        touchListener.target?.let { target ->
            val previousScrollX = lastScrollX
            when (target.dragModeTag) {
                PointerType.EFFECT -> {
                    // The dragged effect moves by the scroll delta since the last frame: if the
                    // offset goes from 100 to 130, an x of 400 becomes 430 before `clampX` bounds
                    // it.
                    target.x = clampX(target, target.x + scrollX - previousScrollX, moveEffectsOverLimitsIsAvailable)
                }
                PointerType.LEFT_POINTER -> {
                    resizeStart(target, scrollX - previousScrollX)
                }
                PointerType.RIGHT_POINTER -> {
                    resizeEnd(target, scrollX - previousScrollX)
                }
                null -> {
                    Log.w("TimelineEffectContainer", "Unhandled state - ${target.dragModeTag}", null)
                }
                else -> Unit
            }
        }
        // Horizontal scrolling is a translation of the whole container, not `scrollX`. That leaves
        // `scrollX` at zero and keeps children at their unscrolled positions.
        x = -scrollX.toFloat()
        lastScrollX = scrollX
        if (scroller.computeScrollOffset()) {
            // The bound uses `abs`, so `coerceIn` never receives a negative maximum when the
            // content is shorter than the view.
            scrollY = scroller.currY.coerceIn(0, abs(computeVerticalScrollRange() - height))
        } else if (!scrollIdle) {
            scrollIdle = true
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Dragging out of the row is allowed when the bridge reports playing and `dy` lies past a
     * visible edge that cannot scroll further, or when the dragged view overlaps none of the
     * filtered children. With no such children, `all` yields true.
     */
    fun canDragOutside(draggedView: View, dy: Float): Boolean {
        val callback = actionCallback
        val movingTopEdge =
            (callback != null && callback.isPlaying()) && (isAboveTopEdge(dy) || isAtBottomEdge(dy))
        val isNotOverlapped = children
            .filter(ViewFilter(draggedView, 0))
            .filter(ViewFilter(draggedView, 1))
            .all { view ->
                view.x + view.contentOf().width <= draggedView.x ||
                    draggedView.x + draggedView.contentOf().width <= view.x
            }
        return movingTopEdge || isNotOverlapped
    }

    /**
     * With offsets {0: 4, 1: 72, 2: 140} and `dy` 100, the distances are 96, 28 and 40, so row 1
     * is returned. An empty map gives 0.
     */
    fun nearestTimelineIndex(dy: Float): Int {
        return timelineOffsets
            .asSequence()
            .minByOrNull { abs(dy - it.value) }
            ?.key ?: 0
    }

    /**
     * For a pointer wrapper, the clip's width and layout params live on its inner `contentView`,
     * so every width read and write goes through this.
     */
    private fun View.contentOf() = when (this) {
        is TimelinePointersView -> contentView
        else -> this
    }

    /**
     * The tag is written by `bindEffectView`. Children without it read as null and are never
     * removed by `updateEffectViews`.
     */
    private fun View.timedEffectOf() = getTag(R.id.tag_timed_effect) as? TimelineEffect

    /** The view that holds an effect's clip (its content inside pointers), for the drag listener. */
    fun contentViewOf(view: View): View = view.contentOf()

    /** The effect that an effect view shows, or null. */
    fun effectOf(view: View): TimelineEffect? = view.timedEffectOf()

    /**
     * First it removes views whose effect uuid is gone, then rebinds views whose uuid matches, and
     * finally creates views for new effects that have `attachToTimeline`. Each uuid ends with at
     * most one view; a repeated uuid rebinds the view made for its first occurrence.
     */
    fun updateEffectViews() {
        val removedViews = ArrayList<View>()
        val uuids = effects.map { it.uuid }.toSet()
        for (view in children) {
            val effect = view.timedEffectOf()
            if (effect == null || uuids.contains(effect.uuid)) {
                continue
            }
            removedViews.add(view)
        }
        // Removal is deferred to this second loop so the `children` sequence is not changed while
        // it is being iterated.
        for (view in removedViews) {
            removeView(view)
        }
        for (effect in effects) {
            val existingView = children.firstOrNull { it.timedEffectOf()?.uuid == effect.uuid }
            if (existingView != null) {
                // The previous effect is read before bindEffectView overwrites the tag, so
                // bind sees both the old and the new state.
                val previousEffect = existingView.timedEffectOf()
                if (previousEffect != null) {
                    timelineViewProvider.bind(existingView.contentOf(), effect, previousEffect, timeMsPerPixel)
                }
                bindEffectView(existingView, effect)
            } else if (effect.attachToTimeline) {
                var effectView = timelineViewProvider.createView(context, effect, timeMsPerPixel)
                // A positive width from the provider is kept; any other value falls back to
                // WRAP_CONTENT. `bindEffectView` later sets the clip width from the duration
                // anyway.
                val width = if ((effectView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT) > 0) {
                    effectView.layoutParams.width
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                effectView.layoutParams = ViewGroup.LayoutParams(width, rowHeight)
                // The background must be set before `applyTint`, which changes the background's
                // colour filter.
                effectView.setBackgroundResource(timelineViewProvider.getViewType(effectView))
                val color = timelineViewProvider.measure(effectView.context, effect, highlightAlpha, editorV2)
                applyTint(effectView, color)
                // The tint colour is kept on the view as a tag, so it can be read back after
                // creation.
                effectView.setTag(R.id.tag_color_filter_color, color)
                effectView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding)

                var resizable = false
                val callback = actionCallback
                if (callback != null) {
                    callback as TimelineContainerBridge
                    val container = callback.container
                    val hasResizeCallback = when (callback.variant) {
                        0 -> (container as TimelineContainerV2View).getActionCallback() != null
                        else -> (container as TimelineContainerView).actionCallback != null
                    }
                    if (hasResizeCallback) {
                        resizable = true
                    }
                }
                // Effects are only wrapped with resize pointers when the bridge's container has an
                // action callback. An `AddAudioButton` is never wrapped.
                if (resizable && effectView !is AddAudioButton) {
                    effectView = TimelinePointersView(leftPointerRes, rightPointerRes, effectView, context)
                    // The wrapper sizes itself to the clip plus its pointers, while the clip keeps
                    // `rowHeight`.
                    effectView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
                // Listeners go on the outermost view, which is the wrapper when one was created.
                effectView.setThrottledClickListener(2, clickListener)
                effectView.setOnTouchListener(touchListener)
                effectView.setOnLongClickListener(longClickListener)
                bindEffectView(effectView, effect)
                addView(effectView)
            }
        }
    }

    private fun bindEffectView(view: View, effect: TimelineEffect) {
        view.setTag(R.id.tag_timed_effect, effect)
        // The start is truncated to whole pixels and then shifted by the bridge's `scrollRange`:
        // 2000 ms at a scale of 0.1 with `scrollRange` 300 gives x = 500.
        view.x =
            (effect.startOnTimelineMs * timeMsPerPixel).toInt().toFloat() + (actionCallback?.scrollRange ?: 0)
        // An effect whose `timelineIndex` has no offset is placed at y 0, above the top padding.
        view.y = timelineOffsets[effect.timelineIndex] ?: 0f
        view.contentOf().apply {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = (effect.effectDurationMs * timeMsPerPixel).roundToInt()
            }
        }
        view.isSelected = effect.uuid == selectedEffect?.uuid
        // The selected effect is raised above its siblings so it draws on top where views overlap.
        view.elevation = if (view.isSelected) 1f else 0f
    }

    fun isAboveTopEdge(dy: Float): Boolean {
        // True only when the content cannot scroll further up and `dy` lies above the visible rect
        // measured in `onMeasure`.
        return !canScrollVertically(-1) && dy < visibleRect.top
    }

    fun isAtBottomEdge(dy: Float): Boolean {
        return !canScrollVertically(1) && dy > visibleRect.bottom
    }

    /**
     * Returns the new clip width for a resize. The minimum is always `scrollDuration` in pixels,
     * and the maximum comes from neighbouring views or playback limits. If the maximum falls below
     * the minimum, `coerceIn` throws IllegalArgumentException.
     */
    private fun clampScrollDelta(effectView: View, newWidth: Int, isOverLastEffect: Boolean): Int {
        return if (editorV2) {
            val overlapped = children
                .filter(ViewFilter(effectView, 8))
                .filter(ViewFilter(effectView, 9))

            val callback = actionCallback
            // The minimum effect length, in pixels.
            val leftLimitPixels = ((callback?.scrollDuration ?: 0L) * timeMsPerPixel).roundToInt()

            // For variant 0 this is the source length of the selected music effect; otherwise it
            // is the duration from the container's action callback. Zero means no source limit.
            val sourceDurationMs = if (callback != null) {
                callback as TimelineContainerBridge
                when (callback.variant) {
                    0 -> {
                        val editorCallback = (callback.container as TimelineContainerV2View).getActionCallback()
                        val musicEffect = if (editorCallback != null) {
                            (editorCallback as TimelineActionHandler).fragment.viewModel
                                .getSelectedEffect() as? EditorMusicEffect
                        } else {
                            null
                        }
                        musicEffect?.sourceDurationMs ?: 0L
                    }
                    else -> (callback.container as TimelineContainerView).actionCallback?.duration ?: 0L
                }
            } else {
                0L
            }
            val rightLimitAudio = (sourceDurationMs * timeMsPerPixel).roundToInt()

            // Only variant 0 supplies a total timeline duration here; for other variants it stays
            // 0.
            var rightLimitWhenPlaying = 0L
            if (callback != null) {
                callback as TimelineContainerBridge
                when (callback.variant) {
                    0 -> {
                        val editorCallback = (callback.container as TimelineContainerV2View).getActionCallback()
                        if (editorCallback != null) {
                            rightLimitWhenPlaying = (editorCallback as TimelineActionHandler).fragment.viewModel
                                .timelineManager.durationHelper.totalDuration.toLong()
                        }
                    }
                    else -> Unit
                }
            }
            val rightLimitWhenPlayingPixels = (rightLimitWhenPlaying * timeMsPerPixel).roundToInt()

            if (isOverLastEffect) {
                // right edge of the closest effect on the left
                val leftEdge = overlapped
                    .filter(ViewFilter(effectView, 6))
                    .maxByOrNull { it.x }
                    ?.let {
                        it.x.roundToInt() + it.contentOf().width
                    }

                val x = effectView.x.roundToInt()
                val width = effectView.contentOf().width
                if (leftEdge == null) {
                    newWidth.coerceIn(
                        leftLimitPixels,
                        if (rightLimitAudio == 0) rightLimitWhenPlayingPixels else rightLimitAudio,
                    )
                } else {
                    // The left edge may not move past the neighbour's right end. With x 500, width
                    // 200 and the neighbour ending at 420, the width can grow to at most 280.
                    newWidth.coerceIn(leftLimitPixels, x + width - leftEdge)
                }
            } else {
                val startOffset = callback?.scrollRange ?: 0
                (effectView as? TimelinePointersView)?.leftPointer?.width
                // left edge of the closest effect on the right
                val rightEdge = overlapped
                    .filter(ViewFilter(effectView, 7))
                    .minByOrNull { it.x }
                    ?.x
                    ?.toInt()
                val x = effectView.x.roundToInt()
                if (rightEdge == null) {
                    // The room left to the end of the timeline: with a total of 1000 px,
                    // `startOffset` 300 and x 500, `remaining` is 800. It is then capped by the
                    // audio length when one is known.
                    val remaining = rightLimitWhenPlayingPixels - abs(x - startOffset)
                    newWidth.coerceIn(
                        leftLimitPixels,
                        abs(if (rightLimitAudio != 0) min(rightLimitAudio, remaining) else remaining),
                    )
                } else {
                    newWidth.coerceIn(
                        leftLimitPixels,
                        if (rightLimitAudio == 0) rightEdge - x else min(rightLimitAudio, rightEdge - x),
                    )
                }
            }
        } else {
            val overlapped = children
                .filter(ViewFilter(effectView, 4))
                .filter(ViewFilter(effectView, 5))

            val callback = actionCallback
            val leftLimitPixels = ((callback?.scrollDuration ?: 0L) * timeMsPerPixel).roundToInt()

            if (isOverLastEffect) {
                val leftNeighbour = overlapped
                    .filter(ViewFilter(effectView, 2))
                    .maxByOrNull { it.x }
                val leftEdge = if (leftNeighbour != null) {
                    leftNeighbour.x.roundToInt() + leftNeighbour.contentOf().width
                } else {
                    // With no effect on the left, the left end may reach the start of the
                    // timeline, which sits at `scrollRange`.
                    callback?.scrollRange ?: 0
                }
                newWidth.coerceIn(
                    leftLimitPixels,
                    effectView.contentOf().width + effectView.x.roundToInt() - leftEdge,
                )
            } else {
                val maxPosition = if (callback != null) {
                    callback as TimelineContainerBridge
                    when (callback.variant) {
                        0 -> TimelineContainerV2View.maxPositionOf(callback.container as TimelineContainerV2View)
                        else -> TimelineContainerView.readMaxPosition(callback.container as TimelineContainerView)
                    }
                } else {
                    Int.MAX_VALUE
                }
                val startOffset = callback?.scrollRange ?: 0
                val leftPointerWidth = (effectView as? TimelinePointersView)?.leftPointer?.width ?: 0

                val rightNeighbour = overlapped
                    .filter(ViewFilter(effectView, 3))
                    .minByOrNull { it.x }
                val rightEdge = if (rightNeighbour != null) {
                    rightNeighbour.x.toInt()
                } else if (moveEffectsOverLimitsIsAvailable) {
                    // Moving past the limits widens the bound by one more `startOffset`, minus the
                    // width of the left pointer.
                    startOffset * 2 + maxPosition - leftPointerWidth
                } else {
                    maxPosition + startOffset
                }
                newWidth.coerceIn(leftLimitPixels, rightEdge - effectView.x.roundToInt())
            }
        }
    }

    /**
     * `dx` is a proposed x position, not a delta. With `scrollRange` 300, max position 2000 and a
     * 100 px minimum duration, the right limit is 2200. An x of 2500 becomes 2200, or 2000 for a
     * 200 px view when `isOverLastEffect` is false.
     */
    fun clampX(effectView: View, dx: Float, isOverLastEffect: Boolean): Float {
        val callback = actionCallback
        val scrollRange = callback?.scrollRange?.toFloat() ?: 0f
        var maxPosition = 0f
        if (callback != null) {
            callback as TimelineContainerBridge
            maxPosition = when (callback.variant) {
                0 -> TimelineContainerV2View.maxPositionOf(callback.container as TimelineContainerV2View)
                else -> TimelineContainerView.readMaxPosition(callback.container as TimelineContainerView)
            }.toFloat()
        }
        val minDurationPixels = ((callback?.scrollDuration ?: 0L) * timeMsPerPixel).toFloat()
        val rightLimit = maxPosition + scrollRange - minDurationPixels
        val clamped = min(max(dx, scrollRange), rightLimit)
        return if (!isOverLastEffect) {
            min(clamped, rightLimit - effectView.contentOf().width)
        } else {
            clamped
        }
    }

    /**
     * The width shrinks by `dw` while x moves right by the same amount, so the right end stays
     * put: x 500, width 200, dw 30 gives x 530 and width 170, still ending at 700.
     */
    fun resizeEnd(effectView: View, dw: Int) {
        val clipView = effectView.contentOf()
        val layoutParams = clipView.layoutParams as ViewGroup.LayoutParams
        val newWidth = clampScrollDelta(effectView, layoutParams.width - dw, true)
        val newX = clampX(effectView, effectView.x + layoutParams.width - newWidth, true)
        // The width is changed only together with x. If `clampX` pins x where it was, the clip
        // keeps its old width.
        if (effectView.x != newX) {
            effectView.x = newX
            layoutParams.width = newWidth
        }
        clipView.layoutParams = layoutParams
    }

    /**
     * Only the width changes, so the right end follows the scroll: a 200 px clip with dw 30
     * becomes 230 px, within the limits from `clampScrollDelta`.
     */
    fun resizeStart(effectView: View, dw: Int) {
        val clipView = effectView.contentOf()
        val layoutParams = clipView.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = clampScrollDelta(effectView, layoutParams.width + dw, false)
        clipView.layoutParams = layoutParams
    }

    fun setSelectedEffect(n: TimelineEffect?) {
        // Selecting the add-audio button is ignored and leaves the current selection as it was. A
        // null value clears the selection.
        if (n !is AddAudioButtonEffect) {
            selectedEffect = n
            // Removing the pending post first means several selection changes within one frame
            // cause only one refresh.
            this.removeCallbacks(selectionTask)
            this.post(selectionTask)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val contentSize = computeContentHeight(timelineCount)
        // The width of the first measured pointer wrapper is used as the width of the whole
        // container; without one, the width from the spec is used.
        val contentWidth = children
            .mapNotNull(::timelineWidthOf)
            .firstOrNull()
        val maxWidth = contentWidth ?: MeasureSpec.getSize(widthMeasureSpec)
        // With 8 rows but `maxVisibleTimelineCount` 5, the height is that of 5 rows, and the rest
        // is reached by scrolling.
        val maxHeight = min(contentSize, computeContentHeight(maxVisibleTimelineCount))

        setMeasuredDimension(maxWidth, if (showPartiallyNextTimeline) {
            maxHeight + (rowHeight * 0.8).toInt()
        } else {
            maxHeight
        })

        getGlobalVisibleRect(visibleRect)
        visibleRect.right = min(maxWidth, context.resources.displayMetrics.widthPixels)
    }

    companion object {
        const val DEFAULT_TIMELINE_COUNT: Int = 0

        /**
         * DST_OVER draws the colour behind the background's own pixels, so it shows only where the
         * background is transparent. API 29 and later use BlendModeColorFilter; earlier versions
         * use the PorterDuff equivalent.
         */
        fun applyTint(view: View, color: Int) {
            view.background.colorFilter =
                if (Build.VERSION.SDK_INT >= 29) {
                    BlendModeColorFilter(color, BlendMode.DST_OVER)
                } else {
                    PorterDuffColorFilter(color, PorterDuff.Mode.DST_OVER)
                }
        }
    }
}

/** The width of a resizable effect row (a TimelinePointersView) as measured, or null for other children. */
private fun timelineWidthOf(view: View): Int? = (view as? TimelinePointersView)?.measuredWidth
