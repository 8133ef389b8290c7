/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.e;


import java.util.List;

/** An operation of the network with its settings; the kinds are its subclasses. */
public abstract class a {
    public final String weightsFile;
    public final List<e.c.b.h.b> operands;
    public final e.c.b.d.b params;

    protected a(String weightsFile, List<e.c.b.h.b> operands, e.c.b.d.b params) {
        this.weightsFile = weightsFile;
        this.operands = operands;
        this.params = params;
    }
}
