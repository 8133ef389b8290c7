/*
 * Holds the shared diff callback that InterestAdapter uses to compare interest lists.
 */
package app.editor;

import app.garnerex.ItemDiffCallback2;

public abstract class InterestDiffCallbacks {
    public static final ItemDiffCallback2 diffCallback = new ItemDiffCallback2(17);
}
