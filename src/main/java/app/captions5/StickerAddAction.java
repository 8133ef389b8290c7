/*
 * Describes the always-enabled add-sticker action, with white colour and type 3.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class StickerAddAction extends EditorAction {
    public StickerAddAction() {
        super(
            R.drawable.ic_v2_stickers_add,
            R.string.stickers_add,
            true,
            3
        );
    }
}
