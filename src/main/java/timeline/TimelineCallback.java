package timeline;

/**
 * The listener of the V1 clips row (TimelineVideoContainerView.getActionCallback()). The one the
 * timeline container sets is TimelineZoomListener, which its callers cast to.
 */
public interface TimelineCallback {
}
