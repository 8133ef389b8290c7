/*
 * Holds the one diff callback shared by every DraftsAdapter instance.
 */
package app.drafts;

import app.garnerex.ItemDiffCallback2;

public abstract class DraftsDiff {
    public static final ItemDiffCallback2 diffCallback = new ItemDiffCallback2(25);
}
