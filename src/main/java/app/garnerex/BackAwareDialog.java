/*
 * A bottom-sheet dialog whose back press, in mode 1, only dismisses it, while every other mode
 * keeps BottomSheetDialog's default back handling.
 */
package app.garnerex;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BackAwareDialog extends BottomSheetDialog {

    public final int mode;

    /**
     * i goes to BottomSheetDialog as its theme; i2 picks the back behaviour.
     */
    public BackAwareDialog(Context context, int i, int i2) {
        super(context, i);
        this.mode = i2;
    }

    @Override
    public final void onBackPressed() {
        switch (this.mode) {
            case 1:
                dismiss();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }
}
