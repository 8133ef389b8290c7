/*
 * Holds one shared DiffCallback, built with argument 8, for adapters.
 */
package app.trimmer;

import app.editor3.DiffCallback;

public abstract class RangeDiffs {
    public static final DiffCallback rangeCallback = new DiffCallback(8);
}
