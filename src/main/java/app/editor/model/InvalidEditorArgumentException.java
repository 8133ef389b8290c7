/*
 * Unchecked editor argument error; as an IllegalArgumentException it needs no throws clause.
 */
package app.editor.model;

public final class InvalidEditorArgumentException extends IllegalArgumentException {
}
