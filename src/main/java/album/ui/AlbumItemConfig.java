/*
 * Holds the single diff callback shared by every AlbumListAdapter instance.
 */
package album.ui;

import app.garnerex.ItemDiffCallback2;

public abstract class AlbumItemConfig {

    public static final ItemDiffCallback2 diffCallback = new ItemDiffCallback2(8);
}
