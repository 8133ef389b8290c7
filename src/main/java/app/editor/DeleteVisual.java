/*
 * Delete action in the active red color; defaults 16 forces dismissOnClick to false, and isEnabled
 * always returns true.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class DeleteVisual extends EffectTypeAction {
    
    public DeleteVisual() {
        super(R.drawable.ic_delete_effect_red_v2, R.string.text_delete, R.color.activeRed, false,
                16);
    }
    
    @Override
    public final String toString() {
        return "EffectTypeAction.DeleteVisual";
    }
    
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
