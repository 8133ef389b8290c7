/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The settings of an operation: its operands, named numbers, window, strides and padding. */
public class b {
    public final List<e.c.b.h.b> inputs;
    public final List<e.c.b.h.b> outputs;
    public final Map<String, Integer> settings;
    public final int[] window;
    public final int[] strides;
    public final List<Integer> padding;
    public final int pooling;

    b(b_2 builder) {
        inputs = new ArrayList<>(builder.d);
        outputs = new ArrayList<>(builder.a);
        settings = new HashMap<>(builder.c);
        window = builder.window;
        strides = builder.e;
        padding = builder.f;
        pooling = builder.j;
    }

    public static class b_2 {
        public final List<e.c.b.h.b> a = new ArrayList<>();
        public final Map<String, Integer> c = new HashMap<>();
        public final List<e.c.b.h.b> d = new ArrayList<>();
        public int[] e;
        public List<Integer> f;
        public int j;
        int[] window;

        /** An input operand. */
        public void a(e.c.b.h.b operand) {
            d.add(operand);
        }

        public void c(int width, int height) {
            window = new int[]{width, height};
        }

        public b b() {
            return new b(this);
        }
    }
}
