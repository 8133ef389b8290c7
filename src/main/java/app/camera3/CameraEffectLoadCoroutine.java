/*
 * Coroutine body that runs the view model's media query and returns the query's result as the
 * coroutine's value. create builds a fresh instance bound to the same view model for each start,
 * and invoke chains create with invokeSuspend.
 */
package app.camera3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.draft.MediaQuery;

public final class CameraEffectLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraViewModel viewModel;

    /**
     * Arity 2 matches Function2: a coroutine scope and a continuation.
     */
    public CameraEffectLoadCoroutine(CameraViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new CameraEffectLoadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((CameraEffectLoadCoroutine) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed result passed in on resume is rethrown here, before the query runs.
        ResultKt.throwOnFailure(o);
        return ((MediaQuery) viewModel.mediaQuery).execute();
    }
}
