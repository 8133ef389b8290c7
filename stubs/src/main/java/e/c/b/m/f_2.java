/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import java.util.ArrayList;
import java.util.List;

/** The network: its weights file, the operands made on it and its layers in the order added. */
public class f_2 {
    public final String a_4;
    public final List<e.c.b.h.b> b = new ArrayList<>();
    public final List<e.c.b.h.g_2> d = new ArrayList<>();

    public f_2(String weightsFile) {
        a_4 = weightsFile;
    }

    /** A convolution. */
    public b i() {
        return new b(this);
    }

    /** The camera input. */
    public c_2 j() {
        return new c_2(this);
    }

    /** A max pooling. */
    public d_2 k() {
        return new d_2(this);
    }

    /** The output (softmax). */
    public e_2 l() {
        return new e_2(this);
    }

    /** An operand. */
    public g_2 m() {
        return new g_2(this);
    }

    /** An upsampling. */
    public h_2 n() {
        return new h_2(this);
    }
}
