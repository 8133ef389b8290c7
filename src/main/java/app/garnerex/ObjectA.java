/*
 * A stateless BrowserEvent with one shared INSTANCE and no data.
 */
package app.garnerex;

public final class ObjectA extends BrowserEvent {

    public static final ObjectA INSTANCE = new ObjectA();
}
