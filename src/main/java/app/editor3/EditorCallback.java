package app.editor3;

/**
 * A callback from {@code VideoPreviewFragment} to its host {@code VideoCreationActivity}.
 */
public interface EditorCallback {
    /** The preview's back: the host closes the preview. */
    void onBack();
}
