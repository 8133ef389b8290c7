/*
 * Singleton editor mode with no state of its own.
 */
package app.editor7;

public final class DefaultMode extends EditorMode {

	public static final app.editor7.DefaultMode INSTANCE = new app.editor7.DefaultMode();
}
