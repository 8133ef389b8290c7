/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.b.m;

import java.util.ArrayList;
import java.util.List;

/**
 * A convolution: input d, outputs c, kernel i x j, padding, strides k, l, upsampling m, n, activation u,
 * and its places in the weights: weights o (p values), biases q (r values), further values s (t values).
 */
public class b {
    public final List<e.c.b.h.b> c = new ArrayList<>();
    public e.c.b.h.b d;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;
    public int s;
    public int t;
    public int u;
    public String v_2;
    public int[] padding;
    private final f_2 net;

    public b(f_2 net) {
        this.net = net;
    }

    public void a(int activation) {
        u = activation;
    }

    public void b(int top, int bottom, int left, int right) {
        padding = new int[]{top, bottom, left, right};
    }

    public void c(String name) {
        v_2 = name;
    }

    /** Adds the convolution to the network. */
    public void d() {
        net.d.add(new e.c.b.h.g_2(2, this, v_2));
    }

    public void e(int offset, int count) {
        q = offset;
        r = count;
    }

    public void f(int strideX, int strideY) {
        k = strideX;
        l = strideY;
    }

    public void g(int offset, int count) {
        o = offset;
        p = count;
    }
}
