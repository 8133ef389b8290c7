package app.editor6;

import app.garnerex.ItemDiffCallback2;

public abstract class AudioSourceTypes {

    /**
     * Built with selector 2. AudioTrackTypes uses 3 for its own default.
     */
    public static final ItemDiffCallback2 DEFAULT_TYPE = new ItemDiffCallback2(2);
}
