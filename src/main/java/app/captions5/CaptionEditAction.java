/*
 * Describes the edit-caption action, with white colour and type 0. The caller's enabled flag goes
 * to the base and is also kept in enabledFlag, which isEnabled returns, so both report the same
 * value.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class CaptionEditAction extends EditorAction {
    public final boolean enabledFlag;

    public CaptionEditAction(boolean enabled) {
        super(
            R.drawable.ic_v2_text_edit,
            R.string.captions_action_edit,
            enabled,
            0
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }

    @Override
    public final String toString() {
        return "CaptionAction.Edit";
    }
}
