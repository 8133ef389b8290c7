/*
 * Continuation frame for PhotoEditorViewModel.redo. It holds a view model slot, the state label
 * and the resumed result. On resume it passes itself back into redo so the state machine continues
 * from its saved label.
 */
package app.editor.history;

import kotlin.coroutines.Continuation;

import frames.SuspendFrame;

public final class ViewModelRedoContinuation extends SuspendFrame {
    public int label;
    public Object result;
    public final PhotoEditorViewModel stateMachine;
    public PhotoEditorViewModel viewModel;

    public ViewModelRedoContinuation(PhotoEditorViewModel photoEditorViewModel, Continuation continuation) {
        super(continuation);
        this.stateMachine = photoEditorViewModel;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the state machine
        this.label |= 0x80000000;
        return this.stateMachine.redo(this);
    }
}
