/*
 * Describes the red delete-sticker action with type 2 and a caller-chosen enabled flag, which
 * isEnabled returns and the base also stores.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class StickerDeleteAction extends EditorAction {
    public final boolean enabledFlag;

    public StickerDeleteAction(boolean enabled) {
        super(
            R.drawable.ic_delete_effect_red_v2,
            R.string.stickers_delete,
            R.color.activeRed,
            2,
            enabled
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }
}
