/*
 * Static table indexed by PointerType ordinal and sized to the enum, giving case 1 for ordinal 0
 * and case 2 for ordinal 1; any other ordinal stays 0.
 */
package app.editor3;

import timeline.PointerType;

/** Maps {@link PointerType} ordinals to switch case numbers. */
public abstract class PointerTypeSwitchMap {
    public static final int[] $SwitchMap$timeline$PointerType;

    static {
        int[] map = new int[PointerType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$timeline$PointerType = map;
    }
}
