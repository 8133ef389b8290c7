/*
 * Base for resources that must be closed explicitly: subclasses set closed to true when they
 * release, and finalize raises an error if that never happened.
 */
package app.player;

import java.io.Closeable;

public abstract class CloseableResource implements Closeable {
    /** The log tag of the GL outputs built on this class. */
    public static final String TAG = "CloseableResource";

    public final String name;
    public boolean closed;

    public CloseableResource(String name) {
        this.name = name;
        this.closed = false;
    }

    @Override 
    public final void finalize() throws Throwable {
        if (!this.closed) {
            String msg = this.name;
            // With name "Player" the message reads "Player The Player.close() method must be
            // called before destroying".
            throw new Throwable(this.name + " The " + msg + ".close() method must be called before destroying");
        }
    }
}
