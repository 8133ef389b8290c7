/*
 * Shared singleton editor state for captions editing, printed as "EditCaptions".
 */
package app.editor3;

public final class EditCaptionsState extends EditAction {
    public static final EditCaptionsState instance = new EditCaptionsState();

    @Override
    public final String toString() {
        return "EditCaptions";
    }
}
