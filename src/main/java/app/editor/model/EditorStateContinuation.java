/*
 * Saved state for a suspended BeautyMaskViewModel.downloadMask call. When resumed, it stores the
 * incoming result, flags its label and calls downloadMask again with itself as the continuation,
 * so that call can continue from the saved label and fields.
 */
package app.editor.model;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class EditorStateContinuation extends sf.c_2 {
    public String name;
    public CoroutineScope handle;
    public Object result;
    public int label;
    public BeautyMaskViewModel viewModel;
    public final BeautyMaskViewModel owner;

    public EditorStateContinuation(BeautyMaskViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
public final Object s(Object value) {
        this.result = value;
        // mark the continuation as resumed before re-entering the suspending call
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.downloadMask(null, null, this);
    }
}
