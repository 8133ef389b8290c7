package app.editor3;

/**
 * A callback from {@code VideoPreviewFragment} to its host {@code VideoCreationActivity}.
 */
public interface EditorCallback {
}
