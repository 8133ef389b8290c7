package app.editor3;

/**
 * A state of the video editor V2 screen (EditorViewModel.editorStateLiveData): what is being
 * added or edited, which decides the panels the fragment shows (EditorStateHandler). The idle state
 * is DefaultState.
 */
public abstract class EditAction {
}
