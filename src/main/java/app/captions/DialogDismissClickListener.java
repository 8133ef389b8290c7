/*
 * Handles the clicks of CaptionsDeleteDialog, and index picks one of three behaviors. Index 0 only
 * closes the dialog. Index 1 calls onConfirm on the dialog's callback and then closes it. Any
 * other index calls onCancel and then closes it. The callback always runs before the dismiss, and
 * a null callback or a null dialog is simply skipped.
 */
package app.captions;

import android.app.Dialog;
import android.view.View;

import kotlin.reflect.KProperty;

import app.editor4.EffectUtils;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final CaptionsDeleteDialog fragment;
    public final int index;

    public DialogDismissClickListener(CaptionsDeleteDialog editorFragment, int i) {
        this.index = i;
        this.fragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        CaptionsDeleteDialog editorFragment = this.fragment;
        switch (i) {
            case 0:
                EffectUtils.checkParameterNotNull(editorFragment, "this$0");
                Dialog dialog = editorFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                EffectUtils.checkParameterNotNull(editorFragment, "this$0");
                // With no callback set, nothing is confirmed, but the dialog still closes.
                CaptionsDialogCallback captionsDialogCallback = editorFragment.getCallback();
                if (captionsDialogCallback != null) {
                    captionsDialogCallback.onConfirm();
                }
                Dialog dialog2 = editorFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            default:
                EffectUtils.checkParameterNotNull(editorFragment, "this$0");
                // The cancel path mirrors confirm: the callback runs first, then the dialog is
                // dismissed.
                CaptionsDialogCallback captionsDialogCallback2 = editorFragment.getCallback();
                if (captionsDialogCallback2 != null) {
                    captionsDialogCallback2.onCancel();
                }
                Dialog dialog3 = editorFragment.getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                return;
        }
    }
}
