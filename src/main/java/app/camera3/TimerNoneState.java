/*
 * Undo action with no fields, used through its one shared instance.
 */
package app.camera3;

public final class TimerNoneState extends UndoAction {
    public static final TimerNoneState instance = new TimerNoneState();
}
