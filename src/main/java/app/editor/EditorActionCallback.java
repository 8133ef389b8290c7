package app.editor;

/**
 * The host of the V2 editor screen. It is cast to VideoCreationActivity.
 */
public interface EditorActionCallback {
}
