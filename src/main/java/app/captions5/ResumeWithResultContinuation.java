/*
 * Continuation that, when s runs, stores the incoming result, sets the sign bit of label, calls
 * resetRecording(false, this) on the helper and returns whatever that call returns.
 */
package app.captions5;

import kotlin.coroutines.Continuation;

public final class ResumeWithResultContinuation extends sf.c_2 {
    public Object result;
    public VoiceRecorderHelper viewModel;
    public int label;
    public final VoiceRecorderHelper viewModelRef;

    public ResumeWithResultContinuation(
        VoiceRecorderHelper viewModel,
        Continuation continuation) {

        super(continuation);
        viewModelRef = viewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE keeps the low bits; for example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return viewModelRef.resetRecording(
            false,
            this
        );
    }
}
