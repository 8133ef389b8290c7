/*
 * Add action for visual effects, built from the add icon, the add text and fixed constructor
 * values.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class AddVisualAction extends EffectTypeAction {
    public AddVisualAction() {
        super(R.drawable.ic_v2_visual_effect_add, R.string.text_add, 0, false, 24);
    }

    @Override
    public final String toString() {
        return "EffectTypeAction.AddVisual";
    }
}
