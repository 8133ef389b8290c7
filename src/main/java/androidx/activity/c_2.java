package androidx.activity;

/**
 * Calls reportFullyDrawn on the wrapped object each time c() runs, and always returns null.
 */
public final class c_2 implements yf.a_2 {

    public final k_2 w;

    public c_2(k_2 w) {
        this.w = w;
    }

    @Override
    public final Object c() {
        this.w.reportFullyDrawn();
        return null;
    }
}
