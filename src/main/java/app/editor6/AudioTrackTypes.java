/*
 * Holds one shared ItemDiffCallback2 constant for tracks, built with argument 3.
 */
package app.editor6;

import app.garnerex.ItemDiffCallback2;

public abstract class AudioTrackTypes {

    public static final ItemDiffCallback2 DEFAULT_TRACK_TYPE = new ItemDiffCallback2(3);
}
