/*
 * A lookup table sized to the IntHashes.ordinals(4) array, with only slot 1 set to 1 and every
 * other slot 0.
 */
package app.compat;

import enums.IntHashes;

public abstract class EnumMappings {

    public static final int[] mappings;

    static {
        int[] iArr = new int[IntHashes.ordinals(4).length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        mappings = iArr;
    }
}
