package text.matches;

import kotlin.text.StringsKt;

/** Kotlin's number parsing of strings under a short name. */
public abstract class j_2 {

    // The decimal number the text holds, or null when it holds none.
    public static Long Z(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
