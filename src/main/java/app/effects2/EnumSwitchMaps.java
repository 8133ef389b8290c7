/*
 * Lookup tables that turn enum ordinals into case numbers 1..n for the switches in
 * FullImageDataConverter. Two of the tables are kept in fields: one for ProcessingType, read by
 * toFullImageData, and one for the core CameraOrientation, read by toCameraOrientation. Any slot
 * left unset stays 0, and the callers route 0 to a branch that throws.
 */
package app.effects2;

import app.effects3.PixelFormat2;
import app.effects3.ProcessingType;
import app.effects3.SyncMode;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by ProcessingType ordinal: ordinal 0 maps to 1, ordinal 2 to 2 and ordinal 1 to 3.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by core CameraOrientation ordinal, with DEG_0, DEG_90, DEG_180 and DEG_270 mapping
     * to 1 through 4.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] iArr = new int[ProcessingType.values().length];
        try {
            // Fixed indices tie this mapping to ProcessingType's declaration order. For example, a
            // type with ordinal 2 reads case 2, which toFullImageData treats as the image-object
            // frame.
            iArr[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr3 = new int[com.fenriro.sdk.core.params.CameraOrientation.values().length];
        try {
            // Uses each constant's ordinal() instead of a fixed index, so this table stays correct
            // if the enum is reordered.
            iArr3[com.fenriro.sdk.core.params.CameraOrientation.DEG_0.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[com.fenriro.sdk.core.params.CameraOrientation.DEG_90.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[com.fenriro.sdk.core.params.CameraOrientation.DEG_180.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr3[com.fenriro.sdk.core.params.CameraOrientation.DEG_270.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$2 = iArr3;
        int[] iArr4 = new int[PixelFormat2.values().length];
        try {
            iArr4[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr4[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr4[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr4[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr4[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        int[] iArr5 = new int[SyncMode.values().length];
        try {
            iArr5[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr5[1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
