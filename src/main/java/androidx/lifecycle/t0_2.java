/*
 * Concrete u0_2 built with no counter or observer, whose f() answers true unconditionally.
 */
package androidx.lifecycle;

public final class t0_2 extends u0_2 {
    @Override
    public final boolean f() {
        return true;
    }

    protected t0_2() {
        super(null, null);
    }
}
