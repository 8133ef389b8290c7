package logs;

import android.util.Log;

/**
 * Static helpers that the code calls under this name: the SDK's debug and error log lines.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static void logDebug(String message) {
        Log.d("SDK", String.valueOf(message));
    }

    public static void logError(String message) {
        app.logging.ViewFinder.logError(message);
    }
}
