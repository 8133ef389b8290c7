/*
 * Checked editor failure exposed as one shared INSTANCE with no fields.
 */
package app.editor.model;

public final class MissingEditorDataException extends EditorException {
    public static final MissingEditorDataException INSTANCE = new MissingEditorDataException();
}
