/*
 * Guard whose volatile released flag is set only in the constructor; checkNotReleased throws
 * IllegalStateException whenever the flag is set.
 */
package app.autocut2;

public final class ReleasableGuard {

    public volatile boolean released;

    // any state other than 1 starts out released
    public ReleasableGuard(int state) {
        if (state != 1) {
            released = true;
        }
    }

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }

}
