/*
 * Holds the shared diff callback that ColorAdapter passes to its ListAdapter base to compare color
 * lists.
 */
package app.captions2;

import app.garnerex.ItemDiffCallback2;

public abstract class CaptionsConstants {

    public static final ItemDiffCallback2 DIFF_CALLBACK = new ItemDiffCallback2( 23);
}
