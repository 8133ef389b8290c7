/*
 * Routes the system back press of a Dialog to the dialog fragment that created it. Each
 * constructor stores its owner together with a fixed kind from 0 to 3, and onBackPressed switches
 * on that kind to cast the owner back to its type. Kinds 0 to 2 dismiss the dialog and then run a
 * callback taken from the owner. Kind 3 dismisses, cancels the download through the owner's
 * callback, and may pass the back press on to the host activity.
 */
package app.camera.reset;

import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.autocut3.AutoCutProgressDialog.Callback;
import app.autocut3.AutoCutFragment;
import app.autocut3.AutoCutProgressDialog;

import app.effects.ui.InfoAlertDialog;

import editor.alert.AlertDialogFragment;

public final class BackPressDialog extends Dialog {
    // Selects which owner type handles the back press
    public final int kind;
    /**
     * Cast in onBackPressed to the type that matches kind, so both are always set together by the
     * same constructor.
     */
    public final DialogFragment owner;

    public BackPressDialog(AutoCutProgressDialog autoCutProgressDialog, FragmentActivity activity, int theme) {
        super(activity, theme);
        this.kind = 3;
        this.owner = autoCutProgressDialog;
    }

    @Override
    public final void onBackPressed() {
        switch (this.kind) {
            case 0:
                dismiss();
                ((CameraResetDialog) this.owner).getExtraCallback().invoke();
                return;
            case 1:
                dismiss();
                ((InfoAlertDialog) this.owner).negativeAction.invoke();
                return;
            case 2:
                dismiss();
                ((AlertDialogFragment) this.owner).getOnDismiss().invoke();
                return;
            // Only kind 3 reaches this branch, and only the AutoCutProgressDialog constructor sets
            // kind 3.
            default:
                dismiss();
                AutoCutProgressDialog autoCutProgressDialog = (AutoCutProgressDialog) this.owner;
                Callback callback = autoCutProgressDialog.callback;
                // The callback is cast to AutoCutFragment, so when it is set it must be that
                // fragment.
                if (callback != null) {
                    ((AutoCutFragment) callback).cancelDownloading();
                }
                // When the dialog was opened from the editor, the back press is replayed on the
                // host activity's dispatcher, so that activity's own back handlers run as well.
                if (autoCutProgressDialog.openedFromEditor) {
                    Callback editorCallback = autoCutProgressDialog.callback;
                    if (editorCallback != null) {
                        ComponentActivity hostActivity = ((AutoCutFragment) editorCallback).getActivity();
                        if (hostActivity != null) {
                            OnBackPressedDispatcher dispatcher = hostActivity.getOnBackPressedDispatcher();
                            if (dispatcher != null) {
                                dispatcher.onBackPressed();
                            }
                        }
                    }
                }
                return;
        }
    }

    public BackPressDialog(CameraResetDialog cameraResetDialog, FragmentActivity activity, int theme) {
        super(activity, theme);
        this.kind = 0;
        this.owner = cameraResetDialog;
    }

    public BackPressDialog(InfoAlertDialog infoAlertDialog, FragmentActivity activity, int theme) {
        super(activity, theme);
        this.kind = 1;
        this.owner = infoAlertDialog;
    }

    public BackPressDialog(AlertDialogFragment alertDialogFragment, FragmentActivity activity, int theme) {
        super(activity, theme);
        this.kind = 2;
        this.owner = alertDialogFragment;
    }
}
