/*
 * Holds the shared diff callback that EffectsAdapter uses to compare effect lists.
 */
package app.editor;

import app.garnerex.ItemDiffCallback2;

public abstract class EffectDiffCallbacks {
    public static final ItemDiffCallback2 diffCallback = new ItemDiffCallback2(16);
}
