/*
 * Stateless singleton PlayerEvent; equals is not overridden, so it compares by identity with
 * INSTANCE.
 */
package app.garnerex;

public final class RefreshAction2 extends PlayerEvent {
    public static final RefreshAction2 INSTANCE = new RefreshAction2();
}
