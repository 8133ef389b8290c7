/*
 * Singleton editor state that carries no data and compares by identity.
 */
package app.trimmer;

public final class IdleState extends EditorState {
    public static final IdleState INSTANCE = new IdleState();
}
