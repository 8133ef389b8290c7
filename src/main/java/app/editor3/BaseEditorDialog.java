/*
 * Base for the editor's bottom-sheet dialogs. Subclasses supply a log tag, a close hook and a
 * back-press rule, while this class builds the dialog, logs its destruction and handles closing.
 */
package app.editor3;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import app.garnerex.BackPressDialog;
import app.garnerex.SheetShowListener;
import app.editor.KeyedProvider;
import app.editor7.ViewBindingFactory;
import app.files.Logger2;
import app.editor4.AppLogs;

public abstract class BaseEditorDialog extends app.base.BaseBottomSheetFragment {
    public static final int DEFAULT_THEME;
    /**
     * Set to true in the constructor and never changed here, so isCancelable returns true unless a
     * subclass overrides it.
     */
    public final boolean cancelable;
    public Function1 dismissListener = ViewBindingFactory.TOUCH_EVENT_HANDLER;
    public final kotlin.Lazy viewModelLazy = b7.a_2.r0(3, new KeyedProvider(3, this));

    static {
        DEFAULT_THEME = 0;
    }

    public BaseEditorDialog(int i) {
        super(i);
        this.cancelable = true;
    }

    /**
     * With cancel true, the subclass's onDialogClose runs while the dialog is still open. The
     * dialog window is then dismissed directly, and the fragment is dismissed after it.
     */
    public final void close(boolean cancel) {
        String str = "close, cancel = " + cancel;
        String tag = getLogTag();
        Log.d(tag, str);
        Logger2 logger2 = AppLogs.logger;
        if (cancel) onDialogClose();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        dismiss();
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public abstract void onDialogClose();

    public abstract boolean shouldCloseOnBack();

    public abstract String getLogTag();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String tag = getLogTag();
        Log.d(tag, "onDestroy");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Because this goes through the overridable isCancelable, a subclass that returns false
        // keeps the dimming behind the sheet.
        if (isCancelable()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Drop the dimming behind the dialog
                    window.clearFlags(2);
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Built with the fragment's own theme; the fragment is passed to both the dialog and its
        // show listener.
        BackPressDialog backPressDialog = new BackPressDialog(this, requireContext(), getTheme(), 2);
        backPressDialog.setOnShowListener(new SheetShowListener(backPressDialog, this, 3));
        return backPressDialog;
    }
}
