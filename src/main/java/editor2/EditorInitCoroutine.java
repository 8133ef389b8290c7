/*
 * A coroutine body that calls deleteAutoCutTrack on an EditorViewModel once and completes without
 * suspending. create ignores its receiver and makes a fresh instance bound to the completion.
 * invoke creates one and runs it with Unit.
 */
package editor2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import results.ResultUtils;

public final class EditorInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public EditorInitCoroutine(final EditorViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return (Continuation)new EditorInitCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EditorInitCoroutine)this.create(o, (Continuation)o2)).invokeSuspend((Object)Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result is rethrown before the track is deleted.
        ResultUtils.throwOnFailure(o);
        this.viewModel.deleteAutoCutTrack();
        return Unit.INSTANCE;
    }
}
