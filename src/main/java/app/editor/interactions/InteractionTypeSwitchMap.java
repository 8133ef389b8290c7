/*
 * Table giving each InteractionType ordinal the case label used by switch statements over that
 * enum, each assignment in its own try.
 */
package app.editor.interactions;

import app.editor7.InteractionType;

// Maps interaction type ordinals to the case labels of switch statements.
public abstract class InteractionTypeSwitchMap {
    public static final int[] $SwitchMap$app$editor7$InteractionType;

    static {
        int[] iArr = new int[InteractionType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels do not follow ordinal order: ordinal 3 gets label 3 and ordinal 2 gets label
            // 4; any unset ordinal keeps 0.
            iArr[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$editor7$InteractionType = iArr;
    }
}
