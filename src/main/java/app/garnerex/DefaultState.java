/*
 * Provides one shared BrowserState instance with no fields of its own.
 */
package app.garnerex;

public final class DefaultState extends BrowserState {
    public static final DefaultState INSTANCE = new DefaultState();
}
