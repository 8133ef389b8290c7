/*
 * Wraps a list of spans by passing it to n0_2.o and keeping the result; INSTANCE is built the same
 * way from i1_2.A when the class initialises.
 */
package text.spans;

import androidx.media3.common.util.Util;

import java.util.List;

import zd.i1_2;
import zd.l0_2;
import zd.n0_2;

public final class SpanGroup {

    public static final SpanGroup INSTANCE;

    static {
        // Reading the field forces the list class to initialise first.
        l0_2 unused = n0_2.x;
        // Static blocks run in source order, so this follows the read above and runs before the
        // second block.
        INSTANCE = new SpanGroup(i1_2.A);
    }

    public final n0_2 spanSet;

    public SpanGroup(List spans) {
        this.spanSet = n0_2.o(spans);
    }

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }
}
