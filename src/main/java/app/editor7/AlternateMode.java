/*
 * Singleton editor mode with no state of its own.
 */
package app.editor7;

public final class AlternateMode extends EditorMode {

	public static final app.editor7.AlternateMode INSTANCE = new app.editor7.AlternateMode();
}
