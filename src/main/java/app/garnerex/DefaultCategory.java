/*
 * A single shared PlayerEvent with no fields, compared by identity.
 */
package app.garnerex;

public final class DefaultCategory extends PlayerEvent {
    public static final DefaultCategory INSTANCE = new DefaultCategory();
}
