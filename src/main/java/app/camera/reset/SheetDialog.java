/*
 * Chooses the Dialog's back press behaviour by kind. Kind 0 only dismisses the dialog, and every
 * other kind keeps the default back handling of Dialog.
 */
package app.camera.reset;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class SheetDialog extends Dialog {
    public final int kind;

    public SheetDialog(FragmentActivity activity, int theme, int kind) {
        super(activity, theme);
        this.kind = kind;
    }

    @Override
    public final void onBackPressed() {
        switch (this.kind) {
            case 0:
                dismiss();
                return;
            default:
                super.onBackPressed();
                return;
        }
    }
}
