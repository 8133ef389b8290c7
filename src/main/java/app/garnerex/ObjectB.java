/*
 * A data-free BrowserEvent exposed as a shared INSTANCE.
 */
package app.garnerex;

public final class ObjectB extends BrowserEvent {

    public static final ObjectB INSTANCE = new ObjectB();
}
