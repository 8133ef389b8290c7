/*
 * Shares one ItemDiffCallback2 of variant 0, which compares track and category items.
 */
package app.garnerex;

public abstract class DiffCallbacks {
  public static final ItemDiffCallback2 ITEM_CALLBACK = new ItemDiffCallback2(0);
}
