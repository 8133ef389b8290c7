/*
 * Holds the one diff callback shared by the gallery adapter.
 */
package app.camera.timeline;

import app.garnerex.ItemDiffCallback2;

public abstract class GalleryItemDiff {
    public static final ItemDiffCallback2 DIFF_CALLBACK = new ItemDiffCallback2(4);
}
