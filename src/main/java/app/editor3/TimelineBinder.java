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
}
