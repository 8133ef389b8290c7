/*
 * Data-free player event, used as one shared instance.
 */
package app.garnerex;

public final class PermissionRequested extends PlayerEvent {
    public static final PermissionRequested INSTANCE = new PermissionRequested();
}
