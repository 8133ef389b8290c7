/*
 * Shared DiffCallback, built with argument 9, that ThumbsAdapter passes to ListAdapter.
 */
package app.trimmer;

import app.editor3.DiffCallback;

public abstract class ThumbDiffs {
    public static final DiffCallback itemCallback = new DiffCallback(9);
}
