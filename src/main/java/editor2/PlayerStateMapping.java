/*
 * Static lookup tables from enum ordinal to switch case number, filled once when the class loads;
 * any slot not assigned keeps 0.
 */
package editor2;

import editing.EditMode;
import app.editor.TrimmerPlaybackState;

// Enum switch tables used by the editor.
public abstract class PlayerStateMapping {
    public static final int[] $SwitchMap$playback$TrimmerPlaybackState;

    static {
        // Sized to the enum's constant count, so the playback table has one slot per
        // TrimmerPlaybackState value, and slot 0 maps to case 1.
        int[] playbackStates = new int[TrimmerPlaybackState.values().length];
        try {
            playbackStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$playback$TrimmerPlaybackState = playbackStates;
        int[] editModes = new int[EditMode.values().length];
        try {
            // Edit modes map in reverse: index 3 to 1, 2 to 2, 1 to 3 and 0 to 4.
            editModes[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            editModes[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            editModes[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            editModes[0] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
