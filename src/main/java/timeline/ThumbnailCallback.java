package timeline;

/**
 * The listener of a thumbnail strip (ThumbnailStripView.actionCallback). The containers set an
 * app.editor3.LayoutHolder, which the strip casts back to find its container; the scroll
 * notifications do nothing unless a container overrides them.
 */
public interface ThumbnailCallback {

    default void onScroll(ThumbnailStripView view, int dx) {
    }

    default void onScrollEnd(ThumbnailStripView view, int scrollX) {
    }
}
