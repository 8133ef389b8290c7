/*
 * An immutable language-feature span that stores a string tag and an int position exactly as
 * given, with key strings made from 0 and 1 in max radix.
 */
package text.spans;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

public final class NamedSpan implements LanguageFeatureSpan {

    public static final String KEY_TAG = Util.intToStringMaxRadix(0);
    public static final String KEY_POSITION = Util.intToStringMaxRadix(1);

    public final String tag;
    public final int position;

    public NamedSpan(String str, int i) {
        this.tag = str;
        this.position = i;
    }
    
}
