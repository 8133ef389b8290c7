/*
 * Adjusts a bottom sheet dialog once it is shown, choosing the change by kind. Kinds 0 and 1 make
 * the sheet not hideable, and kind 0 also requests a new layout first; any other kind sets the
 * peek height to the sheet's measured height.
 */
package app.zenteto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.garnerex.BackPressDialog;
import bottomsheet.BaseBottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Dialog dialog;

    public BottomSheetShowListener(BaseBottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        View bottomSheet;
        switch (i) {
            case 0:
                // findViewById gives null when the dialog's content has no design_bottom_sheet
                // view, and then nothing is changed.
                bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.requestLayout();
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            case 1:
                bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            default:
                // This kind needs the dialog to be a BackPressDialog; any other dialog makes the
                // cast throw ClassCastException.
                BackPressDialog backPressDialog = (BackPressDialog) dialog;
                bottomSheet = backPressDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // With the peek height equal to the sheet's full measured height, the
                    // collapsed state shows the whole sheet.
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getMeasuredHeight());
                }
                return;
        }
    }
}
