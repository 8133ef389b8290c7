/*
 * Reacts to the end of an export screen by stopping any export still in progress and then
 * finishing the activity. The cancel callback and the result callback do the same thing, and the
 * ExportCompleted value is not read.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import app.export2.ExportCompleted;
import app.export2.ExportController2;
import app.video.sharing.ExportResultHandler;

public final class SessionCloseListener implements ExportResultHandler {
    public final ExportController2 sessionManager;

    public SessionCloseListener(ExportController2 exportController2) {
        this.sessionManager = exportController2;
    }

    @Override
    public final void onExportCancelled(FragmentActivity fragmentActivity) {
        ExportController2 exportController2 = this.sessionManager;
        // cancel is called only while the controller state value is an ExportProgress, so any
        // other state is left as it is before finish.
        if (exportController2.getState().getValue() instanceof app.export2.ExportProgress) {
            exportController2.cancel();
        }
        fragmentActivity.finish();
    }

    @Override
    public final void onExportResult(FragmentActivity fragmentActivity, ExportCompleted exportCompleted) {
        ExportController2 exportController2 = this.sessionManager;
        if (exportController2.getState().getValue() instanceof app.export2.ExportProgress) {
            exportController2.cancel();
        }
        fragmentActivity.finish();
    }
}
