/*
 * Delete entry for the editor action menu, drawn with the red delete icon and colour, enabled
 * exactly when the deletable flag given at construction is true.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class DeleteMenuItem extends EditorAction {

    public final boolean deletable;

    public DeleteMenuItem(boolean deletable) {
        super(R.drawable.ic_delete_effect_red_v2, R.string.edit_delete, R.color.activeRed, 5, deletable);
        this.deletable = deletable;
    }

    @Override
    public final boolean isEnabled() {
        return deletable;
    }
}
