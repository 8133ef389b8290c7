package app.ui;

import app.enumnames.SessionResult;

import app.export2.ExportCompleted;

/**
 * Receives the outcome of a session together with the completed export it belongs to.
 */
public interface ResultCallback {
    void onResult(SessionResult sessionResult, ExportCompleted exportCompleted);
}
