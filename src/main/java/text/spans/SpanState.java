/*
 * Builds a Bundle for one span of a Spanned text: start, end and flags are read from the text, and
 * the caller's index and any extras are added, each under a max-radix key from 0 to 4. For a span
 * that is not attached to the text, Android reports start and end as -1 and flags as 0.
 */
package text.spans;

import android.os.Bundle;
import android.text.Spanned;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

public abstract class SpanState {

    public static final String KEY_START = Util.intToStringMaxRadix(0);
    public static final String KEY_END   = Util.intToStringMaxRadix(1);
    public static final String KEY_FLAGS = Util.intToStringMaxRadix(2);
    public static final String KEY_INDEX = Util.intToStringMaxRadix(3);
    public static final String KEY_EXTRAS = Util.intToStringMaxRadix(4);

    public static Bundle toBundle(Spanned spanned, LanguageFeatureSpan span, int index, Bundle extras) {
        Bundle bundle = new Bundle();
        int start = spanned.getSpanStart(span);
        bundle.putInt(KEY_START, start);
        int end = spanned.getSpanEnd(span);
        bundle.putInt(KEY_END, end);
        int flags = spanned.getSpanFlags(span);
        bundle.putInt(KEY_FLAGS, flags);
        bundle.putInt(KEY_INDEX, index);
        // A null extras leaves KEY_EXTRAS out of the bundle rather than mapping it to null.
        if(extras !=  null) {
            bundle.putBundle(KEY_EXTRAS, extras);
        }
        return bundle;
    }

}
