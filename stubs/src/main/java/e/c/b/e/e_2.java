/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.e;


import java.util.List;

/** A softmax over the channels of its input, written to its output (OUTPUT_NUM, OUT_CHANNEL). */
public class e_2 extends a {
    public e_2(String weightsFile, List<e.c.b.h.b> operands, e.c.b.d.b params) {
        super(weightsFile, operands, params);
    }
}
