package app.ui;

import android.app.Activity;

import app.export2.ExportCompleted;

/**
 * Receives the activity that ran an export together with the completed export, or null when
 * nothing was exported.
 */
public interface ResultCallback {
    void onResult(Activity activity, ExportCompleted exportCompleted);
}
