/*
 * Drives the drag of a video clip pointer on the timeline for one of two container classes picked
 * by mode. onStart reports a video drag to the timeline's callback. onMove shifts the dragged view
 * by the rounded change since the last position, while autoScroll scrolls near the viewport edges.
 * onEnd turns the view's strip offset and width into a time range, hands it to the editor and
 * scrolls the timeline by an amount picked from the pointer type. lastPosition, lastScrollTimeMs
 * and scrollOffset carry state across these calls.
 */
package app.editor3;

import kotlin.Pair;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import app.camera2.VideoRecordRange;
import app.editor7.EditorSnapshot;
import app.editor7.HistoryEntry;
import app.files.Logger2;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import timeline.DragMode;
import timeline.PointerDragCallback;
import timeline.PointerType;
import timeline.PointerTypeMapFour;
import timeline.ThumbnailStripView;
import timeline.TimelineActionCallback;
import timeline.TimelineCallback;
import timeline.TimelinePointersView;
import timeline.TimelineZoomListener;
import app.editor4.AppLogs;
import app.editor4.EditorUtils;

/**
 * Handles dragging of video pointers on the timeline.
 * Mode 0 serves {@link TimelineVideoContainerV2View}, any other mode {@link TimelineVideoContainerView}.
 */
public final class TimelineDragListener implements PointerDragCallback {
    public final int mode;
    public final FrameLayout container;
    /**
     * -1 means no move has been seen since the last onEnd; onMove then takes the first position as
     * its base, so the first step moves the view by 0. A real position of exactly -1 is read the
     * same way.
     */
    public float lastPosition;
    /**
     * Starts at -1 so the first autoScroll passes the 30 ms gap check. It is set only when
     * autoScroll starts a scroll, so calls that start none are not throttled.
     */
    public long lastScrollTimeMs;
    /**
     * Running sum of container steps while the pointer stays in an edge zone, reset to 0 outside
     * the zones; autoScroll passes it to the scroller as the scroll distance.
     */
    public int scrollOffset;

    public TimelineDragListener(FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.container = frameLayout;
        this.lastPosition = -1.0f;
        this.lastScrollTimeMs = -1L;
    }

    @Override
    public void onStart(View v) {
        // Lifts the dragged view above its siblings; no method here lowers it again.
        v.setElevation(10.0f);
        if (v instanceof TimelinePointersView) {
            ((TimelinePointersView) v).setPointerActivated(true);
        }
        // Each branch casts the container and its callback to its variant's classes, so a
        // mismatched container throws ClassCastException; a null callback skips the notification.
        switch (this.mode) {
            case 0: {
                app.editor3.TimelineCallback callback = ((TimelineVideoContainerV2View) this.container).getActionCallback();
                if (callback != null) {
                    TimelineActionCallbackV2 editorCallback = ((TimelineScrollController) callback).timeline.getActionCallback();
                    if (editorCallback != null) {
                        editorCallback.onTimelineActionStarted(DragMode.VIDEO_DRAG, null);
                    }
                }
                return;
            }
            default: {
                TimelineActionCallback actionCallback;
                TimelineCallback actionCallback2 = ((TimelineVideoContainerView) this.container).getActionCallback();
                if (actionCallback2 != null && (actionCallback = ((TimelineZoomListener) actionCallback2).view.getActionCallback()) != null) {
                    actionCallback.setDragMode(DragMode.VIDEO_DRAG);
                }
                return;
            }
        }
    }

    @Override
    public void onEnd(View v, float x) {
        // Cleared first so that the next drag's first onMove sets a fresh base.
        this.lastPosition = -1.0f;
        boolean isPointersView = v instanceof TimelinePointersView;
        if (isPointersView) {
            ((TimelinePointersView) v).setPointerActivated(false);
        }
        // Throws IllegalStateException when the view carries no range, which ends onEnd before the
        // editor update, label refresh or scroll below can run.
        VideoRecordRange videoRange = buildVideoRange(v);
        float anchorX = 0.0f;
        switch (this.mode) {
            case 0: {
                TimelinePointersView pointersView = isPointersView ? (TimelinePointersView) v : null;
                if (pointersView != null) {
                    pointersView.updateVisibility(videoRange);
                }
                TimelineVideoContainerV2View containerView = (TimelineVideoContainerV2View) this.container;
                app.editor3.TimelineCallback callback = containerView.getActionCallback();
                if (callback != null) {
                    TimelineScrollController listener = (TimelineScrollController) callback;
                    TimelineContainerV2View timelineView = listener.timeline;
                    TimelineActionCallbackV2 editorCallback = timelineView.getActionCallback();
                    if (editorCallback != null) {
                        TimelineActionHandler actionCallback = (TimelineActionHandler) editorCallback;
                        Object companion = VideoEditorFragment.Companion;
                        EditorViewModel viewModel = actionCallback.fragment.getViewModel();
                        // Look up the stored range that belongs to the same video.
                        Iterator iterator = viewModel.getVideos().iterator();
                        Object found;
                        // Linear scan that stops at the first stored video whose mediaId equals
                        // the dragged range's; found is null once the iterator is exhausted.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Intrinsics.areEqual(((VideoRecordRange) found).mediaId, videoRange.mediaId));
                        VideoRecordRange storedRange = (VideoRecordRange) found;
                        // A missing video only logs a warning and records no history, but the
                        // label refresh and the scroll below still run.
                        if (storedRange == null) {
                            Log.w("VEV2VM", "Cannot update video: not found", null);
                            Logger2 logger = AppLogs.logger;
                        } else {
                            // The snapshot holds the dragged range as a one-element list,
                            // alongside the range the view model had stored.
                            EditorSnapshot snapshot = new EditorSnapshot(null, null, null, CollectionsKt.listOf(videoRange), null,
                                    storedRange, null, null, null, null, null, 65495);
                            VideoHistoryHandler appliedAction = new VideoHistoryHandler(viewModel, 29);
                            SnapshotRevertAction revertAction = new SnapshotRevertAction(viewModel, 0);
                            // The entry pairs the revert action with the applied one and is pushed
                            // to undo before the applied action runs on the same snapshot.
                            viewModel.pushToUndo(new HistoryEntry(snapshot, revertAction, appliedAction));
                            appliedAction.invoke(snapshot);
                        }
                    }
                    long totalDuration = listener.binding.timelineVideoView.getTotalDuration();
                    double scale = TimelineContainerV2View.timeMsPerPixelOf(timelineView);
                    LinearLayout layout = timelineView.getBinding().durationsLayout;
                    // The runnable runs later from the layout's message queue, using the total
                    // duration and the timeMsPerPixelOf scale captured at this point.
                    layout.post(new TimelineLabelFiller(layout, totalDuration, timelineView, scale));
                }
                // The anchor x is read from the second element of the Pair result when both are
                // present, and otherwise stays 0; the scroll distance below is measured from it.
                Pair anchorItem = (Pair) nf.p_2.Z0(containerView.getClipViews());
                if (anchorItem != null) {
                    TimelinePointersView anchorView = (TimelinePointersView) anchorItem.getSecond();
                    if (anchorView != null) {
                        anchorX = anchorView.getX();
                    }
                }
                PointerType pointerType = EditorUtils.getPointerType(v);
                int index;
                if (pointerType == null) {
                    index = -1;
                } else {
                    // A null pointer type gives -1, which, like any index other than 1 or 2, leads
                    // to a scroll distance of 0.
                    index = PointerTypeMapV2.$SwitchMap$timeline$PointerType[pointerType.ordinal()];
                }
                // Case 1 measures from x plus the layout width of the strip found for v, and case
                // 2 from x alone; both subtract the anchor and the timeline scroll. Example: x
                // 500, width 200, anchor 100 and scroll 50 give 550 for case 1 and 350 for case 2.
                int scrollBy = index != 1 ? index != 2 ? 0 : MathKt.roundToInt(v.getX() - anchorX - containerView.getTimelineScrollX())
                        : MathKt.roundToInt(v.getX() + TimelineVideoContainerV2View.b(v).getLayoutParams().width - anchorX
                        - containerView.getTimelineScrollX());
                app.editor3.TimelineCallback scrollCallback = containerView.getActionCallback();
                if (scrollCallback != null) {
                    TimelineContainerV2View timelineView = ((TimelineScrollController) scrollCallback).timeline;
                    // Stops any running scroller animation so the new one starts from the current
                    // scrollX; startScroll takes scrollBy as a distance, not a target position.
                    timelineView.scroller.forceFinished(true);
                    timelineView.scroller.startScroll(timelineView.scrollX, 0, scrollBy, 0);
                    timelineView.scrollIdle = false;
                    timelineView.invalidate();
                }
                return;
            }
            default: {
                TimelineVideoContainerView timelineVideoContainerView = (TimelineVideoContainerView) this.container;
                TimelineCallback callback = timelineVideoContainerView.getActionCallback();
                if (callback != null) {
                    // This variant records no history here; the range goes straight to moveClip.
                    TimelineActionCallback actionCallback = ((TimelineZoomListener) callback).view.getActionCallback();
                    if (actionCallback != null) {
                        actionCallback.moveClip(videoRange);
                    }
                }
                // Uses the same anchor, index and distance rules as mode 0, but indexes
                // PointerTypeMapFour and scrolls from scrollPosition, clearing scrollSettled.
                Pair anchorItem = (Pair) nf.p_2.Z0(timelineVideoContainerView.getClipViews());
                if (anchorItem != null) {
                    TimelinePointersView anchorView = (TimelinePointersView) anchorItem.getSecond();
                    if (anchorView != null) {
                        anchorX = anchorView.getX();
                    }
                }
                PointerType pointerType = EditorUtils.getPointerType(v);
                int index;
                if (pointerType == null) {
                    index = -1;
                } else {
                    index = PointerTypeMapFour.$SwitchMap$timeline$PointerType[pointerType.ordinal()];
                }
                int scrollBy = index != 1 ? index != 2 ? 0 : MathKt.roundToInt(v.getX() - anchorX - timelineVideoContainerView.getTimelineScrollX())
                        : MathKt.roundToInt(v.getX() + TimelineVideoContainerView.b(v).getLayoutParams().width - anchorX
                        - timelineVideoContainerView.getTimelineScrollX());
                TimelineCallback scrollCallback = timelineVideoContainerView.getActionCallback();
                if (scrollCallback != null) {
                    TimelineContainerView timelineView = ((TimelineZoomListener) scrollCallback).view;
                    timelineView.scroller.forceFinished(true);
                    timelineView.scroller.startScroll(timelineView.scrollPosition, 0, scrollBy, 0);
                    timelineView.scrollSettled = false;
                    timelineView.invalidate();
                }
                return;
            }
        }
    }

    @Override
    public void onMove(View v, float deltaX, float x) {
        if (this.lastPosition == -1.0f) {
            this.lastPosition = deltaX;
        }
        // autoScroll runs before lastPosition is updated, so its direction test compares against
        // the previous position.
        autoScroll(deltaX);
        switch (this.mode) {
            case 0: {
                TimelineVideoContainerV2View containerView = (TimelineVideoContainerV2View) this.container;
                // While enabled, the view is moved by the rounded change since lastPosition (for
                // example, 120.4 after 100.0 gives 20), and lastPosition then takes the new value.
                if (containerView.isScrollEnabled()) {
                    TimelineVideoContainerV2View.a(containerView, v, MathKt.roundToInt(deltaX - this.lastPosition));
                    this.lastPosition = deltaX;
                    containerView.requestLayout();
                } else {
                    Handler handler = containerView.g0;
                    handler.removeCallbacksAndMessages(null);
                    handler.post(containerView.h0);
                }
                return;
            }
            default: {
                TimelineVideoContainerView timelineVideoContainerView = (TimelineVideoContainerView) this.container;
                if (timelineVideoContainerView.isScrollEnabled()) {
                    TimelineVideoContainerView.a(timelineVideoContainerView, v, MathKt.roundToInt(deltaX - this.lastPosition));
                    this.lastPosition = deltaX;
                    timelineVideoContainerView.requestLayout();
                } else {
                    Handler handler = timelineVideoContainerView.g0;
                    handler.removeCallbacksAndMessages(null);
                    handler.post(timelineVideoContainerView.h0);
                }
                return;
            }
        }
    }

    public final VideoRecordRange buildVideoRange(View view) {
        switch (this.mode) {
            case 0: {
                TimelineVideoContainerV2View containerView = (TimelineVideoContainerV2View) this.container;
                int ignored = TimelineVideoContainerV2View.i0;
                VideoRecordRange videoRange = TimelineVideoContainerV2View.d(view);
                // A view without a range throws IllegalStateException rather than yielding a
                // partial range.
                if (videoRange != null) {
                    ThumbnailStripView strip = TimelineVideoContainerV2View.b(view);
                    // Start is the rounded strip offset over the time scale, and end adds the
                    // separately rounded width over the scale, so end minus start is always that
                    // rounded width. Example: offset 300, width 500 and scale 0.1 give start 3000
                    // and end 8000.
                    long start = MathKt.roundToLong(strip.getOffset() / containerView.getTimeScale());
                    return VideoRecordRange.copy(videoRange, null, null, start, MathKt.roundToLong(strip.getLayoutParams().width / containerView.getTimeScale()) + start, null, 0.0f, 32671);
                }
                throw new IllegalStateException("Video range is null!".toString());
            }
            default: {
                TimelineVideoContainerView timelineVideoContainerView = (TimelineVideoContainerView) this.container;
                int ignored = TimelineVideoContainerView.i0;
                VideoRecordRange videoRange = TimelineVideoContainerView.d(view);
                // Same arithmetic as mode 0, using this variant's time scale.
                if (videoRange != null) {
                    ThumbnailStripView findVideoTimelineView = TimelineVideoContainerView.b(view);
                    long roundToLong = MathKt.roundToLong(findVideoTimelineView.getOffset() / timelineVideoContainerView.getTimeScale());
                    return VideoRecordRange.copy(videoRange, null, null, roundToLong, MathKt.roundToLong(findVideoTimelineView.getLayoutParams().width / timelineVideoContainerView.getTimeScale()) + roundToLong, null, 0.0f, 32671);
                }
                throw new IllegalStateException("Video range is null!".toString());
            }
        }
    }

    /** Scrolls the timeline while the pointer is dragged near either edge of the viewport. */
    public final void autoScroll(float deltaX) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Runs at most once per 30 ms of elapsedRealtime after the last started scroll.
        if (elapsedRealtime - this.lastScrollTimeMs >= 30) {
            switch (this.mode) {
                case 0: {
                    TimelineVideoContainerV2View containerView = (TimelineVideoContainerV2View) this.container;
                    // The right zone lies beyond 1 - z_3 of the visible width and the left zone
                    // below z_3 of it; with a width of 1000 and z_3 of 0.1, these are above 900
                    // and below 100.
                    boolean z = deltaX > (1.0f - containerView.z_3) * containerView.getVisibleWidthPx();
                    boolean z2 = deltaX < containerView.z_3 * containerView.getVisibleWidthPx();
                    int i = containerView.A;
                    // Inside a zone the offset moves by A per call, unless the pointer went back
                    // by more than 2 against that edge. With A of 20, three right-zone calls give
                    // 20, 40 and 60. Leaving both zones resets it to 0.
                    if (z && deltaX - this.lastPosition >= -2.0f) {
                        this.scrollOffset = this.scrollOffset + i;
                    } else if (z2 && deltaX - this.lastPosition <= 2.0f) {
                        this.scrollOffset = this.scrollOffset - i;
                    } else {
                        this.scrollOffset = 0;
                    }
                    int i2 = this.scrollOffset;
                    // A scroll starts only when the offset differs from scrollOffsetX, running
                    // from scrollOffsetX with the offset as its distance. After a reset to 0 with
                    // a nonzero scrollOffsetX, a zero-distance scroll still starts and
                    // setScrollEnabled(false) is still called.
                    if (i2 - containerView.scrollOffsetX != 0) {
                        Scroller scroller = containerView.b0;
                        scroller.forceFinished(true);
                        scroller.startScroll(containerView.scrollOffsetX, 0, i2, 0);
                        containerView.setScrollEnabled(false);
                        this.lastScrollTimeMs = elapsedRealtime;
                    }
                    return;
                }
                default: {
                    TimelineVideoContainerView timelineVideoContainerView = (TimelineVideoContainerView) this.container;
                    // Same zone and offset rules as mode 0, using z, scrollOffset and this
                    // variant's scroller.
                    boolean z = deltaX > (1.0f - timelineVideoContainerView.z) * timelineVideoContainerView.getVisibleWidthPx();
                    boolean z2 = deltaX < timelineVideoContainerView.z * timelineVideoContainerView.getVisibleWidthPx();
                    int i = timelineVideoContainerView.A;
                    if (z && deltaX - this.lastPosition >= -2.0f) {
                        this.scrollOffset = this.scrollOffset + i;
                    } else if (z2 && deltaX - this.lastPosition <= 2.0f) {
                        this.scrollOffset = this.scrollOffset - i;
                    } else {
                        this.scrollOffset = 0;
                    }
                    int i2 = this.scrollOffset;
                    if (i2 - timelineVideoContainerView.scrollOffset != 0) {
                        Scroller scroller = timelineVideoContainerView.b0;
                        scroller.forceFinished(true);
                        scroller.startScroll(timelineVideoContainerView.scrollOffset, 0, i2, 0);
                        timelineVideoContainerView.setScrollEnabled(false);
                        this.lastScrollTimeMs = elapsedRealtime;
                    }
                    return;
                }
            }
        }
    }
}
