/*
 * Tracks one participant's active flag and folds each change into a shared v0_2 counter. The
 * counter is told through g() when its total rises from zero and through h() when it falls back to
 * zero. Subclasses supply f(); d() and e() default to doing nothing and answering false.
 */
package androidx.lifecycle;

public abstract class u0_2 {
    public final v0_2 z;
    public final b1_2 w;
    public boolean x;
    public int y;

    public u0_2(v0_2 activeCounter, b1_2 observer) {
        z = activeCounter;
        y = -1;
        w = observer;
    }

    // Adjusts the shared active count; g() runs when it rises from zero, h() when it drops to zero.
    public final void c(boolean active) {
        if (active == this.x) {
            return;
        }
        this.x = active;
        int delta = active ? 1 : -1;
        v0_2 counter = z;
        int previous = counter.c;
        counter.c = delta + previous;
        // Flag d blocks re-entry, so a nested c() call made from inside g() or h() only adjusts
        // the count. This outer loop keeps comparing until the count stops moving: a change from 0
        // to 1 runs g(), and if g() drops the count back to 0, the next pass runs h().
        if (!counter.d) {
            counter.d = true;
            while (true) {
                try {
                    int current = counter.c;
                    if (previous != current) {
                        int fell = previous > 0 && current == 0 ? 1 : 0;
                        if ((previous == 0 && current > 0 ? 1 : 0) != 0) {
                            counter.g();
                        } else if (fell != 0) {
                            counter.h();
                        }
                        previous = current;
                        continue;
                    }
                } catch (Throwable failure) {
                    // The flag is cleared before rethrowing, so a failed callback does not leave
                    // later calls unable to dispatch.
                    counter.d = false;
                    throw failure;
                }
                counter.d = false;
                break;
            }
        }
        if (this.x) {
            counter.c(this);
        }
    }

    public void d() {
    }

    public boolean e(o0_2 owner) {
        return false;
    }

    public abstract boolean f();
}
