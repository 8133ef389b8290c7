/*
 * Singleton edit action whose string form is AddCaptions.
 */
package app.editor3;

public final class AddCaptionsAction extends EditAction {
    public static final AddCaptionsAction INSTANCE = new AddCaptionsAction();

    @Override
    public final String toString() {
        return "AddCaptions";
    }
}
