/*
 * Continuation frame for EditHistory.redo. It holds the state label, the resumed result and a
 * history slot, and on resume passes itself back into redo so the state machine continues from the
 * saved label.
 */
package app.editor.history;

import kotlin.coroutines.Continuation;

import frames.SuspendFrame;

public final class HistoryRedoContinuation extends SuspendFrame {
    public EditHistory history;
    public int label;
    public Object result;
    public final EditHistory stateMachine;

    public HistoryRedoContinuation(EditHistory editHistory, Continuation continuation) {
        super(continuation);
        this.stateMachine = editHistory;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the state machine
        this.label |= 0x80000000;
        return this.stateMachine.redo(this);
    }
}
