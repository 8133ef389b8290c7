/*
 * Add action for color filters, built from the add icon, the add text and fixed constructor
 * values.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class AddColorAction extends EffectTypeAction {
    public AddColorAction() {
        super(R.drawable.ic_v2_color_filters_add, R.string.text_add, 0, false, 24);
    }

    @Override
    public final String toString() {
        return "EffectTypeAction.AddColor";
    }
}
