/*
 * A PlayerEvent with no data, shared through the single instance field.
 */
package app.garnerex;

public final class EmptyState extends PlayerEvent {

    public static final EmptyState instance = new EmptyState();
}
