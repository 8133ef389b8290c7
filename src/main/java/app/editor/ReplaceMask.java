/*
 * Replace action for masks, with the white color from defaults 8, dismissOnClick true, and
 * isEnabled always returning true.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class ReplaceMask extends EffectTypeAction {
    
    public ReplaceMask() {
        super(R.drawable.ic_replace_effect_v2, R.string.effect_action_replace, 0, true, 8);
    }
    
    @Override
    public final String toString() {
        return "EffectTypeAction.ReplaceMask";
    }
    
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
