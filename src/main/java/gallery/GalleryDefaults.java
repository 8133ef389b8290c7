/*
 * Holds the one diff callback instance shared by AlbumListAdapter.
 */
package gallery;

import app.garnerex.ItemDiffCallback2;

public abstract class GalleryDefaults {
    public static final ItemDiffCallback2 defaultPool = new ItemDiffCallback2(14);
}
