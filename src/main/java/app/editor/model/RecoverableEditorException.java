/*
 * Abstract checked EditorException subtype that adds no members of its own.
 */
package app.editor.model;

public abstract class RecoverableEditorException extends EditorException {
}
