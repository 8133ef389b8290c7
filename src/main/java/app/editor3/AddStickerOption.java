/*
 * Stateless singleton edit action that reports itself as "AddSticker" through its string form.
 */
package app.editor3;

public final class AddStickerOption extends EditAction {
    public static final AddStickerOption INSTANCE = new AddStickerOption();

    @Override
    public final String toString() {
        return "AddSticker";
    }
}
