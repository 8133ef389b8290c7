/*
 * Stateless DecodeEvent, shared through the single INSTANCE.
 */
package app.export;

public final class Idle extends DecodeEvent {
    public static final Idle INSTANCE = new Idle();
}
