/*
 * Stateless edit action for video ranges, used through its single shared INSTANCE.
 */
package app.editor3;

public final class EditVideoRangesAction extends EditAction {

    public static final EditVideoRangesAction INSTANCE = new EditVideoRangesAction();

    @Override
    public final String toString() {
        return "EditVideoRanges";
    }

}
