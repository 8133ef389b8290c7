/*
 * Describes a red action that uses the sticker delete title and icon with type 3. The caller's
 * enabled flag is kept for isEnabled and is also given to the base.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class StickerRemoveAction extends EditorAction {
    public final boolean enabledFlag;

    public StickerRemoveAction(boolean enabled) {
        super(
            R.drawable.ic_delete_effect_red_v2,
            R.string.stickers_delete,
            R.color.activeRed,
            3,
            enabled
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }
}
