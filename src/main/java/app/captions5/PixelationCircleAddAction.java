/*
 * Describes the always-enabled action for adding circle pixelation, with white colour and type 2.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class PixelationCircleAddAction extends EditorAction {
    public PixelationCircleAddAction() {
        super(
            R.drawable.ic_v2_pixelation_circle_add,
            R.string.add_pixelation,
            true,
            2
        );
    }
}
