/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.h;

/**
 * An operand: its shape (batch, channels, height, width; null for a plain buffer), the buffer it lies
 * in with its offset and size in elements, and the operand whose channels it is a slice of.
 */
public class b {
    public final int[] shape;
    public final b memory;
    public final int offset;
    public final int size;
    public final b sliceOf;
    public final int channel;

    public b(int[] shape, b memory, int offset, int size, b sliceOf, int channel) {
        this.shape = shape;
        this.memory = memory;
        this.offset = offset;
        this.size = size;
        this.sliceOf = sliceOf;
        this.channel = channel;
    }
}
