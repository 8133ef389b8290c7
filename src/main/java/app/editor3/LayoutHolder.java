/*
 * Thumbnail callback that pairs a frame layout container with an index and adds no behaviour of
 * its own.
 */
package app.editor3;

import android.widget.FrameLayout;

import timeline.ThumbnailCallback;

public class LayoutHolder implements ThumbnailCallback {
    public final int index;
    public final FrameLayout container;

    public LayoutHolder(FrameLayout frameLayout, int i9) {
        this.index = i9;
        this.container = frameLayout;
    }
}
