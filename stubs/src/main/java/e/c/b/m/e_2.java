/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import e.c.b.d.b.b_2;

/** The output: a softmax of the input, written to the output operand given with its number. */
public class e_2 {
    private final f_2 net;
    private final b_2 params = new b_2();
    private String name;

    public e_2(f_2 net) {
        this.net = net;
    }

    public void a(e.c.b.h.b input) {
        params.a(input);
    }

    public void b(e.c.b.h.b output, int number) {
        params.a.add(output);
        params.c.put("OUTPUT_NUM", number);
    }

    public void c(String name) {
        this.name = name;
    }

    /** Adds the output to the network. */
    public void d() {
        net.d.add(new e.c.b.h.g_2(3, new e.c.b.e.e_2(net.a_4, net.b, params.b()), name));
    }
}
