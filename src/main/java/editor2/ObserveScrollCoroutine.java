/*
 * Coroutine body that returns the effects held by the view model's effects repository without
 * suspending. create ignores the scope argument, and invoke runs a fresh instance with Unit.
 */
package editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class ObserveScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public ObserveScrollCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ObserveScrollCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((ObserveScrollCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        // The field is read when the coroutine runs, and the returned object is the one the
        // repository holds at that moment.
        return this.viewModel.effectsRepository.effects;
    }
}
