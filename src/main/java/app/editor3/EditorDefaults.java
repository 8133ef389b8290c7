/*
 * Exposes one shared ItemDiffCallback2, built with the argument 27, as DEFAULTS.
 */
package app.editor3;

import app.garnerex.ItemDiffCallback2;

public abstract class EditorDefaults {
    public static final ItemDiffCallback2 DEFAULTS = new ItemDiffCallback2(27);
}
