/*
 * Shared PlayerEvent subtype with no fields, used through its single INSTANCE.
 */
package app.garnerex;

public final class EmptyStateHolder extends PlayerEvent {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
