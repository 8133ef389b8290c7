/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.g.o0;

import java.util.Arrays;
import java.util.List;

public final class v {
    private v() {
    }

    public static List<Integer> b(int a, int b, int c, int d) {
        return Arrays.asList(a, b, c, d);
    }
}
