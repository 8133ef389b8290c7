/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.e;


import java.util.List;

/** The camera input, written into its output operands. */
public class b extends a {
    public b(String weightsFile, List<e.c.b.h.b> operands, e.c.b.d.b params) {
        super(weightsFile, operands, params);
    }
}
