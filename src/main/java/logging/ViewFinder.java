package logging;

import com.google.common.base.Strings;

/**
 * Static helpers that the code calls under this name: the SDK's log message.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    // Guava's lenient %s formatting.
    public static String formatMessage(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
