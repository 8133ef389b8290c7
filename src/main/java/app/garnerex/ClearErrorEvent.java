/*
 * Data-free player event, shared as one instance.
 */
package app.garnerex;

public final class ClearErrorEvent extends PlayerEvent {
    public static final ClearErrorEvent INSTANCE = new ClearErrorEvent();
}
