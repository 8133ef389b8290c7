/*
 * Checked editor failure kept as one shared instance in INSTANCE, with no per-throw state.
 */
package app.editor.model;

public final class EditorTimeoutException extends EditorException {
    public static final EditorTimeoutException INSTANCE = new EditorTimeoutException();
}
