/*
 * Continuation state for EditorViewModel.updateTrackSelection. It keeps the resumed result, a
 * spilled list and the state label across suspensions.
 */
package editor2;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SaveContinuation extends ContinuationImpl {
    public ArrayList spilledList;
    public final EditorViewModel viewModel;
    public Object result;
    public int label;

    public SaveContinuation(final EditorViewModel editorViewModel, final Continuation continuation) {
        super(continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended function
        label |= Integer.MIN_VALUE;
        // Re-enters updateTrackSelection with null arguments and this object as the continuation,
        // so the saved label and spilled list carry the state.
        return EditorViewModel.updateTrackSelection(viewModel, null, null, this);
    }
}
