/*
 * Stateless singleton PlayerEvent, equal only to itself by identity.
 */
package app.garnerex;

public final class ReloadAction extends PlayerEvent {
    public static final ReloadAction INSTANCE = new ReloadAction();
}
