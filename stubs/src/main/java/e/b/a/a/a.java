/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.b.a.a;

import e.c.b.d.b.b_2;
import e.c.b.m.f_2;
import e.c.b.m.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Shared steps of the graph builders. */
public final class a {
    private a() {
    }

    /** An operand builder of this shape. */
    public static g_2 g(f_2 network, f_2 owner, int batch, int channels, int height, int width) {
        Objects.requireNonNull(network);
        g_2 builder = owner.m();
        builder.c(batch, channels, height, width);
        return builder;
    }

    /** The operands of the network that are this one: empty when it wasn't made on it. */
    public static ArrayList<e.c.b.h.b> W(f_2 network, e.c.b.h.b operand) {
        ArrayList<e.c.b.h.b> found = new ArrayList<>();
        for (e.c.b.h.b each : network.b) {
            if (each == operand) {
                found.add(each);
            }
        }
        return found;
    }

    /** Settings that read this operand (none for null). */
    public static b_2 c(e.c.b.h.b input) {
        b_2 builder = new b_2();
        if (input != null) {
            builder.a(input);
        }
        return builder;
    }

    public static e.c.b.d.b d(b_2 builder, f_2 network, String message) {
        Objects.requireNonNull(network);
        e.c.d.a.d(message);
        return builder.b();
    }

    /** Unpooling settings: these outputs, scaled by x and y. */
    public static e.c.b.d.b e(List<e.c.b.h.b> outputs, List<e.c.b.h.b> found, b_2 builder, int x, int y) {
        outputs.addAll(found);
        builder.c(x, y);
        builder.e = new int[]{x, y};
        return builder.b();
    }

    /** A convolution from input to output with a kernel of width x height. */
    public static e.c.b.m.b f(f_2 network, e.c.b.h.b input, e.c.b.h.b output, int width, int height) {
        e.c.b.m.b conv = network.i();
        conv.d = input;
        conv.c.add(output);
        conv.i = width;
        conv.j = height;
        return conv;
    }

    /** Sets the convolution's further values and name, and adds it. */
    public static void k0(e.c.b.m.b conv, int offset, int count, String name) {
        conv.s = offset;
        conv.t = count;
        conv.c(name);
        conv.d();
    }

    public static void d0(int kind, e.c.b.e.d_2 pooling, String name, List<e.c.b.h.g_2> layers) {
        layers.add(new e.c.b.h.g_2(kind, pooling, name));
    }

    public static void f0(int kind, e.c.b.e.f_2 unpooling, String name, List<e.c.b.h.g_2> layers) {
        layers.add(new e.c.b.h.g_2(kind, unpooling, name));
    }
}
