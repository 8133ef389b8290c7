/*
 * Continuation frame for PhotoEditorViewModel.restoreState. It holds a history record, a view
 * model, the state label and the resumed result. On resume it re-enters restoreState with a null
 * argument and itself, so the state machine continues from the saved label.
 */
package app.editor.history;

import kotlin.coroutines.Continuation;

import frames.SuspendFrame;

public final class RestoreStateContinuation extends SuspendFrame {
    public HistoryRecord record;
    public int label;
    public Object result;
    public final PhotoEditorViewModel stateMachine;
    public PhotoEditorViewModel viewModel;

    public RestoreStateContinuation(PhotoEditorViewModel photoEditorViewModel, Continuation continuation) {
        super(continuation);
        this.stateMachine = photoEditorViewModel;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the state machine
        this.label |= 0x80000000;
        return this.stateMachine.restoreState(null, this);
    }
}
