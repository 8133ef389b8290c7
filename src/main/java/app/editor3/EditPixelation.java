/*
 * An edit action with no data, shared as the single INSTANCE.
 */
package app.editor3;

public final class EditPixelation extends EditAction {
    public static final EditPixelation INSTANCE = new EditPixelation();

    @Override
    public final String toString() {
        return "EditPixelation";
    }
}
