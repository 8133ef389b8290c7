package text.spans;

import text.spans.f_2;
import d1.b0_2;

public final class NamedSpan implements f_2 {

    public static final String KEY_TAG = b0_2.E(0);
    public static final String KEY_POSITION = b0_2.E(1);

    public final String tag;
    public final int position;

    /**
     * Both values are stored exactly as passed; tag may be null.
     */
    public NamedSpan(String str, int i) {
        this.tag = str;
        this.position = i;
    }
    
}
