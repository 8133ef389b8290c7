/*
 * Describes the replace-sticker action with white colour and type 3, enabled as the caller
 * chooses, with isEnabled returning that same flag.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class StickerReplaceAction extends EditorAction {
    public final boolean enabledFlag;

    public StickerReplaceAction(boolean enabled) {
        super(
            R.drawable.ic_replace_effect_v2,
            R.string.stickers_replace,
            enabled,
            3
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }
}
