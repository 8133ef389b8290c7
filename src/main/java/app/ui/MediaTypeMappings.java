/*
 * Maps each MediaType ordinal to a switch case number, 1 for PICTURE and 2 for VIDEO; other types
 * stay 0.
 */
package app.ui;

import player.MediaType;

public abstract class MediaTypeMappings {
    public static final int[] $SwitchMap$media$MediaType;

    static {
        int[] ordinals = new int[MediaType.values().length];
        // If a constant is absent at runtime, the error is swallowed and its slot stays 0.
        try {
            ordinals[MediaType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$media$MediaType = ordinals;
    }
}
