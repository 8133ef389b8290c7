/*
 * Shares one PickerSelectionListener, created with argument 3, across all its users.
 */
package editor.stickers;

import picker.PickerSelectionListener;

public abstract class EditorConstants {
    public static final PickerSelectionListener stickerLimiter = new PickerSelectionListener(3);
}
