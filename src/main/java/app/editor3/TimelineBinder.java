package app.editor3;

import androidx.constraintlayout.widget.ConstraintLayout;

import timeline.TimelineIndicatorTarget;

/// Timeline container binder.
public final class TimelineBinder implements TimelineIndicatorTarget {
    /**
     * Stores only the layout and kind; this class declares no methods of its own.
     */
    public final int kind;
    public final ConstraintLayout container;

    public TimelineBinder(ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.container = layout;
    }

    /** The V2 timeline's horizontal scroll, for the single-row indicator drawn over it. */
    @Override
    public int getScrollX() {
        return ((com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View) this.container).scrollX;
    }

    /** The widest scroll: the width of the video row's content (as the timeline bounds its scroll). */
    @Override
    public int getMaxScrollX() {
        com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View videos =
                this.container.findViewById(com.fenriro.sdk.ve.demo.R.id.timelineVideoTimelineView);
        return videos != null ? videos.getImageAreaRange() : 0;
    }
}
