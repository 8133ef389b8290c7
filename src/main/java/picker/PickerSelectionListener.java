package picker;

/**
 * How many items a picker lets the user select at once (EditorConstants.stickerLimiter: three stickers).
 */
public final class PickerSelectionListener {
    public final int maxSelected;

    public PickerSelectionListener(int maxSelected) {
        this.maxSelected = maxSelected;
    }
}
