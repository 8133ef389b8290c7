/*
 * Effects action with no state, shared through the EMPTY instance.
 */
package app.camera3;

public final class EmptySource extends EffectsAction {
    public static final EmptySource EMPTY = new EmptySource();
}
