/*
 * Delete action for mask effects, using the red delete icon, delete text and active red color.
 * isEnabled reports it as enabled in every case.
 */
package app.editor;

import com.fenriro.sdk.ve.demo.R;

public final class DeleteMaskAction extends EffectTypeAction {
    public DeleteMaskAction() {
        super(R.drawable.ic_delete_effect_red_v2, R.string.text_delete, R.color.activeRed, false, 16);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String toString() {
        return "EffectTypeAction.DeleteMask";
    }
}
