package app.camera3;

import coroutines.Continuation;
import coroutinesimpl.SuspendLambda;
import functions.Function2;
import kotlinlang.Unit;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

/**
 * Cancels the LUT effect on the handler. Launched on the background dispatcher when leaving the
 * camera.
 */
public final class ReleaseEffectsCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final CameraViewModel viewModel;

    public ReleaseEffectsCoroutine(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Runs the body at once through a fresh copy and always returns Unit.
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
        this.viewModel.effectHandler.cancelLutEffect();
        return Unit.INSTANCE;
    }
}
