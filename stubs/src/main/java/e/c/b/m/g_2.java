/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import e.c.b.h.b;

/** Makes an operand of the network. */
public class g_2 {
    public b c;
    public b d;
    public int e_5;
    public int f;
    public int g;
    private final f_2 net;
    private int[] shape;

    public g_2(f_2 net) {
        this.net = net;
    }

    /** A buffer of its own, of this many elements. */
    public void b(int size) {
        g = size;
    }

    public void c(int batch, int channels, int height, int width) {
        shape = new int[]{batch, channels, height, width};
    }

    /** A slice of these channels of another operand, from this channel on. */
    public void d(b operand, int channel) {
        d = operand;
        f = channel;
    }

    /** Lies in this buffer at this offset, with this size. */
    public void e(b memory, int offset, int size) {
        c = memory;
        e_5 = offset;
        g = size;
    }

    public b a() {
        int size = g;
        if (size == 0 && shape != null) {
            size = shape[0] * shape[1] * shape[2] * shape[3];
        }
        b operand = new b(shape, c, e_5, size, d, f);
        net.b.add(operand);
        return operand;
    }
}
