/*
 * Maps each DeviceAbi ordinal to a switch label: ARM_V8 to 1, X86 to 2, X86_64 to 3 and ARM_V7 to
 * 4, with any other constant left at 0.
 */
package player;

import com.fenriro.sdk.core.DeviceAbi;

public abstract class DeviceAbiMapping {
    public static final int[] $SwitchMap$com$fenriro$sdk$core$DeviceAbi = new int[DeviceAbi.values().length];

    static {
        // Each entry is set in its own try, so a constant absent from the runtime DeviceAbi enum
        // leaves its slot at 0 instead of failing class setup.
        try {
            $SwitchMap$com$fenriro$sdk$core$DeviceAbi[DeviceAbi.ARM_V8.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenriro$sdk$core$DeviceAbi[DeviceAbi.X86.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenriro$sdk$core$DeviceAbi[DeviceAbi.X86_64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenriro$sdk$core$DeviceAbi[DeviceAbi.ARM_V7.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
