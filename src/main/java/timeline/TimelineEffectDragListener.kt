/*
 * Drives drag gestures on effect views in a timeline effects container. onStart dims the dragged
 * content and tells the owning container that an effect drag began. onMove moves or resizes the
 * view, snaps it to a visible row and auto-scrolls vertically and horizontally. onEnd restores the
 * tint and, when the drop is accepted, turns the view's position and width into an updated effect
 * through buildUpdatedEffect and writes it back. The owning container is reached by casting
 * actionCallback to TimelineContainerBridge and branching on variant 0 (the V2 container) versus
 * any other value; drag anchors and throttle timestamps persist between calls.
 */
package timeline

import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.core.graphics.ColorUtils
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView
import app.editor3.TimelineActionHandler
import app.editor3.TimelineContainerBridge
import app.editor3.EditorViewModelAction
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import app.editor7.EditorSnapshot
import app.editor7.HistoryEntry
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.effects6.AddAudioButtonEffect
import app.effects6.BlurEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import util.dragModeTag

class TimelineEffectDragListener(
    val container: TimelineEffectsContainerView,
) : PointerDragCallback {
    /**
     * -1 means no anchor yet: the first onMove of a drag sets it and onEnd resets it; every onMove
     * ends by storing x, so each horizontal delta covers only the span since the previous event.
     */
    var lastDragX: Float = -1f
    /**
     * Set once per drag, on the first onMove, to the finger's offset inside the view plus scrollY;
     * later moves do not update it, so row placement always measures from that grab point.
     */
    var lastDragY: Float = -1f
    /**
     * Grows by scrollDistance on each throttled tick while the finger stays in an edge zone, so
     * scrolling speeds up (scrollDistance 10 gives 10, 20, 30…); only the middle-zone case sets it
     * back to 0.
     */
    var autoScrollOffset: Int = 0
    /**
     * Starting at -1 lets the first move pass the 30 ms horizontal auto-scroll throttle at once.
     */
    var lastScrollUpdateTime: Long = -1L
    /**
     * Same start value for the 400 ms vertical row-scroll throttle.
     */
    var lastVerticalScrollTime: Long = -1L

    override fun onStart(view: View) {
        // Raises the dragged view so it draws above its siblings while moving.
        view.bringToFront()
        val pointerType = view.dragModeTag
        // Only whole-effect drags dim the content to the row color at dimAlpha and clear the
        // selection; edge-pointer drags keep the current tint.
        if (pointerType == PointerType.EFFECT) {
            val colorTag = container.contentViewOf(view).getTag(R.id.tag_color_filter_color) as? Int
            val color = ColorUtils.setAlphaComponent(colorTag ?: 0, container.dimAlpha)
            TimelineEffectsContainerView.applyTint(container.contentViewOf(view), color)
            container.actionCallback?.changeEffectSelection(null)
        }
        (view as? TimelinePointersView)?.setPointerActivated(true)
        val actionCallback = container.actionCallback
        if (actionCallback != null) {
            val dragType = view.dragModeTag
            val effect = container.effectOf(view)
            // The callback forwards to whichever timeline container owns it
            val bridge = actionCallback as TimelineContainerBridge
            // Variant 0 stores the pressed pointer type, which onEnd reads to decide whether to
            // move scrollX, and reports EFFECT_DRAG with the effect; other variants only set the
            // drag mode.
            when (bridge.variant) {
                0 -> {
                    val owner = bridge.container as TimelineContainerV2View
                    owner.pressedPointerType = dragType
                    owner.getActionCallback()?.onTimelineActionStarted(DragMode.EFFECT_DRAG, effect)
                }
                else -> {
                    (bridge.container as TimelineContainerView).actionCallback?.setDragMode(DragMode.EFFECT_DRAG)
                }
            }
        }
    }

    override fun onEnd(view: View, y: Float) {
        // Clearing both anchors makes the next drag re-anchor on its first onMove instead of
        // jumping by the old offset.
        lastDragX = -1f
        lastDragY = -1f
        // Reapplies the raw tag color without dimAlpha, undoing the dimming from onStart and
        // onMove.
        val colorTag = container.contentViewOf(view).getTag(R.id.tag_color_filter_color) as? Int ?: 0
        TimelineEffectsContainerView.applyTint(container.contentViewOf(view), colorTag)
        // When this drop check fails, container.updateEffectViews() runs and nothing is written back to the effect
        // list.
        if (!container.canDragOutside(view, y)) {
            container.updateEffectViews()
        } else {
            // Read before the write-back and reused below for the scroll adjustment.
            val scrollRange = container.actionCallback?.getScrollRange() ?: 0
            // Null only when the view carries no effect; nothing is written then, but the scroll
            // adjustment still runs.
            val updated = buildUpdatedEffect(view, y)
            if (updated != null) {
                val actionCallback = container.actionCallback
                if (actionCallback != null) {
                    val bridge = actionCallback as TimelineContainerBridge
                    when (bridge.variant) {
                        0 -> {
                            val owner = bridge.container as TimelineContainerV2View
                            if (owner.pressedPointerType == PointerType.EFFECT) {
                                // For a whole-effect drop, scrollX becomes the factor times the
                                // new start; a factor of 0.5 and a start of 4000 ms give 2000.
                                owner.scrollX = (TimelineContainerV2View.timeMsPerPixelOf(owner) * updated.startOnTimelineMs.toDouble()).toInt()
                            }
                            val handler = owner.getActionCallback() as TimelineActionHandler?
                            if (handler != null) {
                                val viewModel = handler.fragment.viewModel
                                val changed = updated
                                val selected = viewModel.getSelectedEffect()
                                // The undo state comes from the dragged effect as it was before
                                // this drop.
                                val previous = container.effectOf(view)
                                // Order matters: updateEffect replaces the effect and applies it
                                // to the player, and only then is the history entry added.
                                viewModel.effectsManager.updateEffect(changed)
                                val snapshot = EditorSnapshot(
                                    previous, updated, null, null, null, null, null, null, null, null, null, 65020
                                )
                                viewModel.pushToUndo(
                                    HistoryEntry(snapshot, EditorViewModelAction(viewModel, 0), EditorViewModelAction(viewModel, 1))
                                )
                            }
                        }
                        else -> {
                            (bridge.container as TimelineContainerView).actionCallback?.selectEffect(updated)
                        }
                    }
                }
            }
            // After an edge drag, scrolls by the edge's screen position: LEFT_POINTER uses the
            // view's right side, RIGHT_POINTER its left. With x 500, width 200, scrollRange 300
            // and padding 40, this gives 360 and 160; whole-effect drops scroll 0.
            val adjust: Int = when (view.dragModeTag) {
                PointerType.LEFT_POINTER -> (view.x + container.contentViewOf(view).width - scrollRange - container.contentPadding).roundToInt()
                PointerType.RIGHT_POINTER -> (view.x - scrollRange - container.contentPadding).roundToInt()
                else -> 0
            }
            container.actionCallback?.smoothScrollBy(adjust)
        }
        // Both edge indicators are hidden whether or not the drop was accepted.
        container.actionCallback?.updateIndicatorVisibility(false, false)
        (view as? TimelinePointersView)?.setPointerActivated(false)
        // When selectAfterDrag is set, the effect the container now maps to the view is selected,
        // unless the view is already selected.
        if (container.selectAfterDrag && !view.isSelected) {
            container.actionCallback?.changeEffectSelection(container.effectOf(view))
        }
        view.bringToFront()
    }

    override fun onMove(view: View, x: Float, y: Float) {
        // The first event of a drag only anchors, so its delta is zero.
        if (lastDragX == -1f) {
            lastDragX = x
        }
        if (lastDragY == -1f) {
            // Touch y 250 on a view at y 200 with scrollY 0 stores 50.
            lastDragY = y - view.y + container.scrollY
        }
        val pointerType = view.dragModeTag
        when (pointerType) {
            PointerType.LEFT_POINTER -> {
                // Whole pixels since the previous event, because lastDragX is refreshed at the end
                // of every call.
                val delta = (x - lastDragX).roundToInt()
                container.resizeEnd(view, delta)
            }
            PointerType.RIGHT_POINTER -> {
                val delta = (x - lastDragX).roundToInt()
                container.resizeStart(view, delta)
            }
            PointerType.EFFECT -> {
                view.x = container.clampX(view, view.x + x - lastDragX, false)
                // Wanted top of the view in content coordinates: y 400, anchor 50 and scrollY 100
                // give 450.
                val rowOffset = y - lastDragY + container.scrollY

                // Snap to the closest row that is currently visible
                val visibleRows = container.timelineOffsets.filter {
                    // Keeps rows whose offset lies within [scrollY, scrollY + height], bounds
                    // included.
                    !(it.value < container.scrollY) && !(it.value > container.height + container.scrollY)
                }
                // Nearest visible row wins; rows at 0, 120 and 240 with rowOffset 190 pick 240 (50
                // away versus 70). With no visible row, the view goes to 0.
                view.y = visibleRows.entries
                    .minByOrNull { abs(rowOffset - it.value) }?.value ?: 0f
                val rowColorTag = container.contentViewOf(view).getTag(R.id.tag_color_filter_color) as? Int ?: 0
                // Row color when the drop position is accepted, placeholder color when it is not;
                // both are dimmed.
                val inBounds = container.canDragOutside(view, y)
                val targetColor = if (inBounds) {
                    ColorUtils.setAlphaComponent(rowColorTag, container.dimAlpha)
                } else {
                    ColorUtils.setAlphaComponent(container.placeholderColor, container.dimAlpha)
                }
                TimelineEffectsContainerView.applyTint(container.contentViewOf(view), targetColor)

                val now = SystemClock.elapsedRealtime()
                // At most once per 400 ms, a finger within half a row of the visible top or bottom
                // scrolls one row plus spacing (rowHeight 100 and spacing 20 give ±120). Otherwise
                // a zero scroll still starts, and both scrollIdle and the timestamp are updated.
                if (now - lastVerticalScrollTime >= 400L) {
                    val bounds = container.visibleRect
                    val target = when {
                        y < bounds.top + container.rowHeight / 2 -> -(container.rowHeight + container.rowSpacing)
                        y > bounds.bottom - container.rowHeight / 2 -> container.rowSpacing + container.rowHeight
                        else -> 0
                    }
                    container.scroller.startScroll(0, container.scrollY, 0, target)
                    container.scrollIdle = false
                    lastVerticalScrollTime = now
                }

                // Edge indicators track the finger only during playback.
                if (container.actionCallback?.isPlaying() == true) {
                    val aboveScroll = container.isAboveTopEdge(y)
                    val belowScroll = container.isAtBottomEdge(y)
                    container.actionCallback?.updateIndicatorVisibility(aboveScroll, belowScroll)
                }
            }
            null -> {
                Log.w("TimelineEffectContainer", "Unhandled state - null")
            }
        }
        val now = SystemClock.elapsedRealtime()
        // Runs for every pointer type, including null. The edge zones are a scrollFactor share of
        // the visible width, so width 1000 and factor 0.1 trigger at x > 900 or x < 100.
        if (now - lastScrollUpdateTime >= 30L) {
            val bounds = container.visibleRect
            when {
                x > (1 - container.scrollFactor) * bounds.width() -> autoScrollOffset += container.scrollDistance
                x < container.scrollFactor * bounds.width() -> autoScrollOffset -= container.scrollDistance
                else -> autoScrollOffset = 0
            }
            container.actionCallback?.smoothScrollBy(autoScrollOffset)
            lastScrollUpdateTime = now
        }
        lastDragX = x
        container.requestLayout()

        // The steps below need the view's effect; without one the move ends here.
        val baseEffect = container.effectOf(view) ?: return
        val actionCallback = container.actionCallback
        // Only non-V2 containers can report containment; the V2 branch always yields false.
        val containsEffect = if (actionCallback != null) {
            val bridge = actionCallback as TimelineContainerBridge
            when (bridge.variant) {
                0 -> {
                    (bridge.container as TimelineContainerV2View).getActionCallback()
                    false
                }
                else -> (bridge.container as TimelineContainerView).actionCallback?.containsEffect(baseEffect) ?: false
            }
        } else {
            false
        }
        // For a contained effect, the current geometry is turned into an effect, the callback is
        // asked for a duplicate, and the copy is stored on the view tag and rebound with the
        // original as base.
        if (containsEffect) {
            val duplicated = buildUpdatedEffect(view, y) ?: return
            val callback = container.actionCallback
            if (callback != null) {
                val bridge = callback as TimelineContainerBridge
                var effectCopy: TimelineEffect? = null
                when (bridge.variant) {
                    0 -> (bridge.container as TimelineContainerV2View).getActionCallback()
                    else -> effectCopy = (bridge.container as TimelineContainerView).actionCallback?.duplicateEffect(duplicated)
                }
                if (effectCopy != null) {
                    view.setTag(R.id.tag_timed_effect, effectCopy)
                    container.timelineViewProvider.bind(
                        container.contentViewOf(view), effectCopy, baseEffect, container.timeMsPerPixel
                    )
                }
            }
        }
    }

    /**
     * Turns view geometry into timing: start is (x − scrollRange) / timeMsPerPixel, so x 400,
     * scrollRange 100 and 0.15 give 2000 ms. Returns null when the view has no effect; any
     * unsupported effect type throws.
     */
    fun buildUpdatedEffect(view: View, y: Float): TimelineEffect? {
        val baseEffect = container.effectOf(view)
        if (baseEffect == null) {
            Log.w("TimelineEffectContainer", "Cannot update timed effect with new width: Unknown!")
            return null
        }
        val scrollRange = container.actionCallback?.getScrollRange() ?: 0
        val startTime = ((view.x - scrollRange) / container.timeMsPerPixel).roundToLong()
        // A null pointer type counts as EFFECT. During playback, a position above the top edge
        // gives row 0 and calls setPlaying(true), and one at the bottom edge gives timelineCount
        // and calls setPlaying(false). onMove can call this too, so these side effects can fire
        // mid-drag.
        val rowIndex = when (view.dragModeTag ?: PointerType.EFFECT) {
            PointerType.EFFECT -> when {
                container.actionCallback?.isPlaying() == true -> {
                    when {
                        container.isAboveTopEdge(y) -> {
                            container.actionCallback?.setPlaying(true)
                            0
                        }
                        container.isAtBottomEdge(y) -> {
                            container.actionCallback?.setPlaying(false)
                            container.timelineCount
                        }
                        else -> container.nearestTimelineIndex(view.y)
                    }
                }
                else -> container.nearestTimelineIndex(view.y)
            }
            else -> container.nearestTimelineIndex(view.y)
        }
        // Example: width 300 and Q 0.15 give 2000.
        // The width set for the duration: the music wave view measures its padding on top of it.
        val durationMs = (container.contentViewOf(view).layoutParams.width / container.timeMsPerPixel).roundToLong()
        // Visual effects store segment positions and millisecond offsets for both ends. Music
        // effects store start and duration. Text, sticker and blur effects go through their
        // companion copy helpers, and the add-audio button comes back unchanged.
        val updated = when (baseEffect) {
            is VisualTimedEffect -> {
                // The Long times are cut to Int before the segment lookup, so both ends use the
                // same truncated start.
                val startSeg = container.segmentIndex.findPosition(startTime.toInt())
                val endSeg = container.segmentIndex.findPosition(startTime.toInt() + durationMs.toInt())
                baseEffect.copy(
                    startSegment = startSeg,
                    startOffsetMs = startTime.toInt(),
                    endSegment = endSeg,
                    endOffsetMs = startTime.toInt() + durationMs.toInt(),
                    timelineIndex = rowIndex,
                )
            }
            is EditorMusicEffect -> {
                baseEffect.copy(effectDurationMs = durationMs, startOnTimelineMs = startTime, timelineIndex = rowIndex)
            }
            is TextEffect -> TextEffect.copy(baseEffect, null, startTime, durationMs, rowIndex, null, 0L, null, null, 497)
            is StickerEffect -> StickerEffect.copy(baseEffect, null, startTime, durationMs, rowIndex, null, 0L, null, false, null, null, 1009)
            is BlurEffect -> BlurEffect.copy(baseEffect, startTime, durationMs, rowIndex, null, 0L, false, 4081)
            is AddAudioButtonEffect -> baseEffect
            else -> error("Not supported effect type")
        }
        return updated
    }
}
