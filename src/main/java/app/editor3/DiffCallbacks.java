/*
 * Holds one shared DiffCallback of kind 0, comparing checkable effects.
 */
package app.editor3;

public abstract class DiffCallbacks {
    public static final DiffCallback diffCallback = new DiffCallback(0);
}
