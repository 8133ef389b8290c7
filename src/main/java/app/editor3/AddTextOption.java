/*
 * Singleton edit action identified by the string "AddText" when printed.
 */
package app.editor3;

public final class AddTextOption extends EditAction {
    public static final AddTextOption INSTANCE = new AddTextOption();

    @Override
    public final String toString() {
        return "AddText";
    }
}
