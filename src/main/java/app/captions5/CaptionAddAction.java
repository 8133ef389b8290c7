/*
 * Describes the always-enabled add-captions action, with the base's white colour, type 0 and a
 * fixed toString label.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class CaptionAddAction extends EditorAction {
    public CaptionAddAction() {
        super(
            R.drawable.ic_v2_add_captions,
            R.string.captions_action_add,
            true,
            0
        );
    }

    @Override
    public final String toString() {
        return "CaptionAction.Add";
    }
}
