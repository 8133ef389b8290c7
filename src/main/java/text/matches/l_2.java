package text.matches;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Static helpers of Kotlin's strings under a short name; each member hands on to the library
 * function it stands for, with the default arguments Kotlin gives them.
 */
public abstract class l_2 {

    public static List C0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean E0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static CharSequence O0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean a0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean g0(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    // indexOf with default arguments: bit 1 of mask starts at 0, bit 2 compares case-sensitively.
    public static int l0(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static boolean n0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    // The text without the leading prefix, when it starts with it.
    public static String u0(CharSequence prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}
