/*
 * Describes the red delete-caption action, whose enabled state the caller chooses. isEnabled
 * returns the stored flag, which is the same value handed to the base constructor, and the type
 * argument is 0.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class CaptionDeleteAction extends EditorAction {
    public final boolean enabledFlag;

    public CaptionDeleteAction(boolean enabled) {
        super(
            R.drawable.ic_delete_effect_red_v2,
            R.string.captions_action_delete,
            R.color.activeRed,
            0,
            enabled
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }

    @Override
    public final String toString() {
        return "CaptionAction.Delete";
    }
}
