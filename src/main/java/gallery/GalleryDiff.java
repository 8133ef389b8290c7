package gallery;

import app.garnerex.ItemDiffCallback2;

/**
 * Holds the diff callback for the gallery list.
 */
public abstract class GalleryDiff {

    /**
     * Every GalleryAdapter passes this one callback to its base class.
     */
    public static final ItemDiffCallback2 DIFF_CALLBACK = new ItemDiffCallback2(15);

}
