/*
 * Maps each Rotation ordinal to switch labels 1 to 4 for 0, 90, 180 and 270 degrees, with 0 for
 * any other constant. The array is filled locally and assigned to the final field once, with each
 * entry guarded against NoSuchFieldError.
 */
package player;

import com.fenriro.sdk.core.Rotation;

public abstract class RotationMapping {
    public static final int[] $SwitchMap$com$fenriro$sdk$core$Rotation;

    static {
        int[] is = new int[Rotation.values().length];
        try {
            is[Rotation.ROTATION_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Rotation.ROTATION_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Rotation.ROTATION_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Rotation.ROTATION_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenriro$sdk$core$Rotation = is;
    }
}
