/*
 * Describes the red delete-text action with type 4, enabled as the caller chooses. isEnabled
 * returns the stored flag, the same value the base receives.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class TextDeleteAction extends EditorAction {
    public final boolean enabledFlag;

    public TextDeleteAction(boolean enabled) {
        super(
            R.drawable.ic_delete_effect_red_v2,
            R.string.text_delete,
            R.color.activeRed,
            4,
            enabled
        );
        enabledFlag = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabledFlag;
    }
}
