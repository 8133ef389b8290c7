package text;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Static helpers of Kotlin's strings gathered under this name; each member hands on to the
 * library function it stands for, with the default arguments Kotlin gives them.
 */
public abstract class StringOps {

    public static final Charset DEFAULT = Charsets.UTF_8;

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replaceOnce(String text, String oldValue, String newValue) {
        return StringsKt.replaceFirst(text, oldValue, newValue, false);
    }

    public static List split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    // The text without the leading prefix, when it starts with it.
    public static String joinWith(CharSequence prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    // The text without its last count characters.
    public static String dropLast(int count, String text) {
        return StringsKt.dropLast(text, count);
    }

    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }
}
