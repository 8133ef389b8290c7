/*
 * Replace action for visuals: the color 0 becomes white through defaults 8, dismissOnClick is
 * true, and isEnabled is always true.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class ReplaceVisual extends EffectTypeAction {
    
    public ReplaceVisual() {
        super(R.drawable.ic_replace_effect_v2, R.string.effect_action_replace, 0, true, 8);
    }
    
    @Override
    public final String toString() {
        return "EffectTypeAction.ReplaceVisual";
    }
    
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
