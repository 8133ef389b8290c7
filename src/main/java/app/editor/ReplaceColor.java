/*
 * Replace action for colors: defaults 8 turns the color 0 into white, dismissOnClick stays true,
 * and it is always enabled.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class ReplaceColor extends EffectTypeAction {
    
    public ReplaceColor() {
        super(R.drawable.ic_replace_effect_v2, R.string.effect_action_replace, 0, true, 8);
    }
    
    @Override
    public final String toString() {
        return "EffectTypeAction.ReplaceColor";
    }
    
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
