/*
 * Holds one diff callback, built once at class load and shared by EffectsAdapter instances.
 */
package app.effects.ui;

import app.garnerex.ItemDiffCallback2;

public abstract class EffectDiffHolder {

    public static final ItemDiffCallback2 diffCallback;

    static {
        diffCallback = new ItemDiffCallback2(6);
    }
}
