/*
 * Coroutine body that starts playback on the view model and returns Unit without suspending. Each
 * create builds a new instance bound to the same view model and ignores the scope argument.
 */
package editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class RefreshEffectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public RefreshEffectsCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RefreshEffectsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((RefreshEffectsCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        // Nothing here switches context, so startPlayback runs on whatever dispatcher launched
        // this coroutine.
        this.viewModel.startPlayback();
        return Unit.INSTANCE;
    }
}
