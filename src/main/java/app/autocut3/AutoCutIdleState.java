/*
 * Field-less ThemeEvent subtype exposed as one shared INSTANCE.
 */
package app.autocut3;

public final class AutoCutIdleState extends ThemeEvent {

    public static final AutoCutIdleState INSTANCE = new AutoCutIdleState();

}
