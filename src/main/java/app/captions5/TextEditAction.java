/*
 * Describes the edit-text action with white colour and type 4, whose isEnabled returns the
 * caller's flag, which the base also stores.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class TextEditAction extends EditorAction {
    public final boolean enabledFlag;

    public TextEditAction(boolean enabled) {
        super(
            R.drawable.ic_v2_text_edit,
            R.string.text_edit,
            enabled,
            4
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }
}
