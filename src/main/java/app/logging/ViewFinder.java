package app.logging;

import android.util.Log;

/**
 * Static helpers that the code calls under this name: the SDK's error log line.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static void logError(String message) {
        Log.e("SDK", String.valueOf(message));
    }
}
