package text.spans;

import text.spans.f_2;
import d1.b0_2;

public final class SpanBounds implements f_2 {

    public static final String KEY_START = b0_2.E(0);
    public static final String KEY_END = b0_2.E(1);
    public static final String KEY_FLAGS = b0_2.E(2);

    public final int start;
    public final int end;
    public final int flags;

    /**
     * Arguments are stored in order as start, end, flags; start <= end is not enforced here.
     */
    public SpanBounds(int i, int i2, int i3) {
        this.start = i;
        this.end = i2;
        this.flags = i3;
    }

}
