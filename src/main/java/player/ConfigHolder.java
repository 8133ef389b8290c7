/*
 * Holds the shared DispatcherConfig; the field is volatile so a reassigned config is seen by all
 * threads.
 */
package player;

public abstract class ConfigHolder {
    public static volatile DispatcherConfig config = new DispatcherConfig();
}
