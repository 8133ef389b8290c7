/*
 * Builds, once at class load, tables that map enum ordinals to the case numbers used by switches
 * over those enums.
 */
package app.camera3;

import media.MediaState;
import modes.CaptureMode;
import settings.SettingState;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$media$MediaState;

    static {
        // Example: a MediaState of ordinal 5 looks up 2 and one of ordinal 1 looks up 3, so case
        // numbers do not follow ordinal order.
        int[] mediaStates = new int[MediaState.values().length];
        try {
            mediaStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mediaStates[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mediaStates[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mediaStates[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mediaStates[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mediaStates[4] = 6;
        } catch (NoSuchFieldError e) {}
        // The CaptureMode and SettingState tables are filled the same way: ordinal 1 maps to case
        // 1 and ordinal 2 to case 2, with CaptureMode ordinal 0 mapping to case 3.
        int[] captureModes = new int[CaptureMode.values().length];
        try {
            captureModes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            captureModes[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            captureModes[0] = 3;
        } catch (NoSuchFieldError e) {}
        int[] settingStates = new int[SettingState.values().length];
        try {
            settingStates[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            settingStates[2] = 2;
        } catch (NoSuchFieldError e) {}
        // The field holds the MediaState table. Each listed ordinal maps to its case, and every
        // other ordinal maps to 0.
        $SwitchMap$media$MediaState = mediaStates;
    }
}
