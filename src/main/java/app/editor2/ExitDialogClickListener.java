/*
 * Confirms leaving the editor: it destroys the fragment's surface output, unregisters its
 * back-press callback, and then asks the activity to perform a normal back press.
 */
package app.editor2;

import android.content.DialogInterface;

import java.util.Iterator;

import androidx.activity.Cancellable;
import androidx.activity.ComponentActivity;

import output.SurfaceOutput;

import app.editor4.p0_2;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final PhotoEditorFragment owner;

    public ExitDialogClickListener(PhotoEditorFragment photoEditorFragment) {
        this.owner = photoEditorFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int zero = PhotoEditorFragment.DEFAULT_ZERO;
        PhotoEditorFragment photoEditorFragment = this.owner;
        p0_2.x(photoEditorFragment, "this$0");
        ((SurfaceOutput) photoEditorFragment.surfaceOutput.getValue()).destroy();
        // The callback is removed before onBackPressed so the dispatcher no longer routes this
        // back press to it; a detached fragment has no activity and skips the back press.
        photoEditorFragment.backPressedCallback.remove();
        ComponentActivity activity = photoEditorFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
