/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.h;

/** A layer of the network: its kind (1 input, 2 inner, 3 output), its operation and its name. */
public class g_2 {
    public final int kind;
    public final Object op;
    public final String name;

    public g_2(int kind, Object op, String name) {
        this.kind = kind;
        this.op = op;
        this.name = name;
    }
}
