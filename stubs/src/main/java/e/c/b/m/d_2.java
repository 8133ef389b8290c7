/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import e.c.b.d.b.b_2;
import e.c.b.g.o0.v;

/** A max pooling from input to output. */
public class d_2 {
    private final f_2 net;
    private final b_2 params = new b_2();
    private String name;

    public d_2(f_2 net) {
        this.net = net;
    }

    public void a(int width, int height) {
        params.c(width, height);
    }

    public void b(int top, int bottom, int left, int right) {
        params.f = v.b(top, bottom, left, right);
    }

    public void c(e.c.b.h.b input) {
        params.a(input);
    }

    public void d(String name) {
        this.name = name;
    }

    /** Adds the pooling to the network. */
    public void e() {
        net.d.add(new e.c.b.h.g_2(2, new e.c.b.e.d_2(net.a_4, net.b, params.b()), name));
    }

    public void f(int strideX, int strideY) {
        params.e = new int[]{strideX, strideY};
    }

    public void g(e.c.b.h.b output) {
        params.a.add(output);
    }
}
