/*
 * Holds one EditorSessionSource in a final field so it can be passed as a single object.
 */
package session;

public final class SessionHolder {
    public final EditorSessionSource session;

    public SessionHolder(EditorSessionSource editorSessionSource) {
        this.session = editorSessionSource;
    }

}
