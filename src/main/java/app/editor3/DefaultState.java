/*
 * Shared singleton editor state for the default editor, printed as "Default".
 */
package app.editor3;

public final class DefaultState extends EditAction {
    public static final DefaultState instance = new DefaultState();

    @Override
    public final String toString() {
        return "Default";
    }
}
