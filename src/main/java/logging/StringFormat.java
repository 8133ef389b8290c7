package logging;

import android.util.Log;

/** Debug log lines of a text and a value. */
public final class StringFormat {
    private StringFormat() {
    }

    /** Logs prefix followed by value under tag (name is the log message's parameter name). */
    public static void logValue(String prefix, Object value, String name, String tag) {
        Log.d(tag, prefix + value);
    }
}
