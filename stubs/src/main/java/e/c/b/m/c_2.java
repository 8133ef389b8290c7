/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import e.c.b.d.b.b_2;

/** The camera input: the frame goes into the output operand, the mask operand beside it is read. */
public class c_2 {
    private final f_2 net;
    private final b_2 params = new b_2();
    private String name;

    public c_2(f_2 net) {
        this.net = net;
    }

    public void a(e.c.b.h.b output) {
        params.a.add(output);
    }

    public void b(String name) {
        this.name = name;
    }

    /** Adds the input to the network. */
    public void c() {
        params.c.put("INPUT_NUM", 0);
        net.d.add(new e.c.b.h.g_2(1, new e.c.b.e.c_2(net.a_4, net.b, params.b()), name));
    }

    public void d(e.c.b.h.b input) {
        params.a(input);
    }
}
