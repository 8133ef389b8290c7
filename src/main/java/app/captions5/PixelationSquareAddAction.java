/*
 * Describes the action for adding square pixelation, with white colour and type 2. isEnabled
 * returns the caller's flag, which the base also stores.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class PixelationSquareAddAction extends EditorAction {
    public final boolean enabledFlag;

    public PixelationSquareAddAction(boolean enabled) {
        super(
            R.drawable.ic_v2_pixelation_square_add,
            R.string.add_pixelation,
            enabled,
            2
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }
}
