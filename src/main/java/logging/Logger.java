package logging;

import android.util.Log;

/**
 * Static helpers that the code calls under this name: the SDK's warning log line.
 */
public final class Logger {

    private Logger() {
    }

    public static void warn(String message) {
        Log.w("SDK", String.valueOf(message));
    }
}
