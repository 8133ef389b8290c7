/*
 * Holds one EditorConfig in a final field and does nothing else.
 */
package autocut;

import app.editor.model.EditorConfig;

public final class StateHolder {
    public final EditorConfig state;

    public StateHolder(EditorConfig state) {
        this.state = state;
    }
}
