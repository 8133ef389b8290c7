/*
 * An immutable language-feature span that stores start, end and flags ints exactly as passed, in
 * that order, with key strings made from indices 0 to 2 in max radix.
 */
package text.spans;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

public final class SpanBounds implements LanguageFeatureSpan {

    public static final String KEY_START = Util.intToStringMaxRadix(0);
    public static final String KEY_END = Util.intToStringMaxRadix(1);
    public static final String KEY_FLAGS = Util.intToStringMaxRadix(2);

    public final int start;
    public final int end;
    public final int flags;

    public SpanBounds(int i, int i2, int i3) {
        this.start = i;
        this.end = i2;
        this.flags = i3;
    }

}
