/*
 * Abstract checked exception root shared by the timeout, missing-data and unsupported-effect
 * types.
 */
package app.editor.model;

public abstract class EditorException extends Exception {
}
