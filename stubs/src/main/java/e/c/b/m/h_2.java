/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import e.c.b.d.b.b_2;

/** An upsampling from input to output by a factor in x and y. */
public class h_2 {
    private final f_2 net;
    private final b_2 params = new b_2();
    private String name;

    public h_2(f_2 net) {
        this.net = net;
    }

    public void a(int x, int y) {
        params.c(x, y);
        params.e = new int[]{x, y};
    }

    public void b(e.c.b.h.b input) {
        params.a(input);
    }

    public void c(String name) {
        this.name = name;
    }

    /** Adds the upsampling to the network. */
    public void d() {
        net.d.add(new e.c.b.h.g_2(2, new e.c.b.e.f_2(net.a_4, net.b, params.b()), name));
    }

    public void e(e.c.b.h.b output) {
        params.a.add(output);
    }
}
