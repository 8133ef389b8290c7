/*
 * Continuation frame for NotEmptyCollector.emit. It keeps the state label and the resumed result,
 * and on resume passes itself back into emit with a null value so the state machine continues from
 * its saved label.
 */
package app.editor.history;

import kotlin.coroutines.Continuation;

import frames.SuspendFrame;

public final class MappedEmitContinuation extends SuspendFrame {
    public int label;
    public Object result;
    public final NotEmptyCollector stateMachine;

    public MappedEmitContinuation(NotEmptyCollector notEmptyCollector, Continuation continuation) {
        super(continuation);
        this.stateMachine = notEmptyCollector;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the state machine
        this.label |= 0x80000000;
        return this.stateMachine.emit(null, this);
    }
}
