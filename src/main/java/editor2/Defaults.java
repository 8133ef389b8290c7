/*
 * Holds one shared instance and no other state or behavior.
 */
package editor2;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
