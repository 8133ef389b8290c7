/*
 * Describes the always-enabled add-text action, with white colour and type 4.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class TextAddAction extends EditorAction {
    public TextAddAction() {
        super(
            R.drawable.ic_v2_text_effect_add,
            R.string.text_add,
            true,
            4
        );
    }
}
