package app.editor7;

import enums.IntHashes;

/**
 * Lookup table sized by IntHashes.values(6); only index 5 maps to 1, others 0.
 */
public abstract class ActionIndexMap {
    public static final int[] switchMapping;

    /** The same table under the name the interaction editor's appearance list reads it by. */
    public static final int[] actionIndexes;

    static {
        int[] mapping = new int[IntHashes.values(6).length];
        try {
            mapping[5] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        switchMapping = mapping;
        actionIndexes = mapping;
    }
}
