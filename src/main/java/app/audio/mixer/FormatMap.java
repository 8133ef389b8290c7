/*
 * Fills a static table of ints with 1, 2 and 3 for the first three slots; any other slots keep 0.
 */
package app.audio.mixer;

import enums.IntHashes;

// Lookup table indexed by enum ordinal
public abstract class FormatMap {
    public static final int[] CHANNEL_MAP = new int[IntHashes.values(3).length];

    static {
        // A NoSuchFieldError leaves that slot at 0 without stopping initialisation of the rest.
        try {
            CHANNEL_MAP[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CHANNEL_MAP[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CHANNEL_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
