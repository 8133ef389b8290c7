package timeline;

/**
 * What TimelineSingleView (the single-row selection indicator) reads from the timeline it sits in:
 * the timeline's horizontal scroll and its largest value.
 */
public interface TimelineIndicatorTarget {

    int getScrollX();

    int getMaxScrollX();
}
