/*
 * Cancels the LUT effect on the view model's effect handler as a coroutine body; BackPressObserver
 * launches it on the config's ioDispatcher when navigating back. create binds a copy holding the
 * same view model to the scope, and invoke runs it at once and returns Unit.
 */
package app.camera3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class ReleaseEffectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CameraViewModel viewModel;

    public ReleaseEffectsCoroutine(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ReleaseEffectsCoroutine releaseEffectsCoroutine = (ReleaseEffectsCoroutine) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        releaseEffectsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReleaseEffectsCoroutine releaseEffectsCoroutine = new ReleaseEffectsCoroutine(this.viewModel, continuation);
        releaseEffectsCoroutine.scope = obj;
        return releaseEffectsCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // This single call is the whole body and nothing here suspends, so the coroutine finishes
        // as soon as the handler returns.
        this.viewModel.effectHandler.cancelLutEffect();
        return Unit.INSTANCE;
    }
}
