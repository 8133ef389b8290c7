/*
 * Ends the hosting activity for every outcome; only a non-null export result is first handed back
 * to the caller as the activity result.
 */
package app.video.sharing;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.export2.ExportCompleted;

public final class DefaultExportResultHandler implements ExportResultHandler{

    @Override
    public void onExportResult(FragmentActivity activity, ExportCompleted exportResult) {
        if (exportResult == null) {
            activity.finish();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("EXTRA_EXPORTED_SUCCESS", exportResult);
            // -1 is Activity.RESULT_OK, which marks success for the caller.
            activity.setResult(-1, resultIntent);
            activity.finish();
        }
    }

    @Override
    public void onExportCancelled(FragmentActivity activity) {
        activity.finish();
    }
}
