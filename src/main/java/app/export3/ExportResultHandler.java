/*
 * Finishes the export screen. A non-null result is returned to the caller as the extra
 * "EXTRA_EXPORTED_SUCCESS" with result code -1, which is Activity.RESULT_OK. A null result
 * finishes without setting a result.
 */
package app.export3;

import android.content.Intent;

import android.app.Activity;

import app.export2.ExportCompleted;

import app.ui.ResultCallback;

import app.editor4.EffectUtils;

public final class ExportResultHandler implements ResultCallback {
    @Override
    public final void onResult(Activity activity, ExportCompleted result) {
        EffectUtils.checkParameterNotNull(activity, "activity");
        if (result == null) {
            activity.finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("EXTRA_EXPORTED_SUCCESS", result);
        activity.setResult(-1, data);
        activity.finish();
    }
}
