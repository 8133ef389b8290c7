/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.c.a.a;

import e.c.b.m.f_2;

/** A network whose graph a subclass builds in its constructor, its weights read from the given file. */
public abstract class a {
    public final f_2 nn;

    public a(String path) {
        nn = new f_2(path);
    }

    public abstract int getInputSizeX();

    public abstract int getInputSizeY();

    /** The channel of the output operand that holds the mask. */
    public abstract int getMaskChannel();
}
