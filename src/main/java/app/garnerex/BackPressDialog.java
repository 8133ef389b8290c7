/*
 * A bottom-sheet dialog that routes back presses by id. For id 2, the owning fragment, cast to
 * BaseEditorDialog, decides through shouldCloseOnBack() and closes with close(true); other ids
 * keep the default handling.
 */
package app.garnerex;

import android.content.Context;

import app.editor3.BaseEditorDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BackPressDialog extends BottomSheetDialog {

    public final int id;
    public final BottomSheetDialogFragment owner;

    public BackPressDialog(BottomSheetDialogFragment owner, Context context, int theme, int id) {
        super(context, theme);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        int id = this.id;
        BottomSheetDialogFragment owner = this.owner;
        switch (id) {
            case 2: {
                // An id-2 dialog whose owner is not a BaseEditorDialog throws ClassCastException
                // here.
                BaseEditorDialog panel = (BaseEditorDialog) owner;
                if (panel.shouldCloseOnBack()) {
                    panel.close(true);
                }
                // When shouldCloseOnBack() is false, the press is consumed and the sheet stays
                // open, since super is not called.
                return;
            }
            // Only the editor sheets (BaseEditorDialog, id 2) build this dialog; other ids fall
            // back to the sheet dialog's own back handling.
            default:
                super.onBackPressed();
        }
    }
}
