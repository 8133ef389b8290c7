/*
 * Add action for mask effects, built from the add icon, the add text and fixed constructor values.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class AddMaskAction extends EffectTypeAction {
    public AddMaskAction() {
        super(R.drawable.ic_v2_mask_effects_add, R.string.text_add, 0, false, 24);
    }

    @Override
    public final String toString() {
        return "EffectTypeAction.AddMask";
    }
}
