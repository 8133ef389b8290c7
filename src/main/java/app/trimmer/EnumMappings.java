/*
 * Builds a static lookup table from ModeType ordinals to small case numbers when the class loads.
 */
package app.trimmer;

import app.modes.ModeType;
import app.steps.StepType;

public abstract class EnumMappings {
    /**
     * Ordinal 0 maps to 1, and every other ModeType ordinal keeps the array default of 0.
     */
    public static final int[] modeTypeSwitchMap;

    static {
        int[] modeMap = new int[ModeType.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        modeTypeSwitchMap = modeMap;
        int[] stepMap = new int[StepType.values().length];
        try {
            stepMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stepMap[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
