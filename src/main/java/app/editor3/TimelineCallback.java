package app.editor3;

/**
 * The listener of the V2 clips row (TimelineVideoContainerV2View.actionCallback). The one the V2
 * timeline sets is TimelineScrollController, which its callers cast to.
 */
public interface TimelineCallback {
}
