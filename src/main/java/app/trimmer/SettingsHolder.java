/*
 * Holds one shared DiffCallback, created once when the class loads.
 */
package app.trimmer;

import app.editor3.DiffCallback;

public abstract class SettingsHolder {
    public static final DiffCallback DEFAULT_VALUE = new DiffCallback(11);
}
