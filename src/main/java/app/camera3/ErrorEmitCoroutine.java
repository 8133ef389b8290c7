/*
 * Emits the camera session store's current session, wrapped in a OneTimeEvent, to the view model's
 * sessionEvents, as a coroutine body that runs in one step. invoke makes a fresh copy through
 * create, which stores the scope, then runs invokeSuspend with Unit and returns Unit.
 */
package app.camera3;

import app.effects.ui.OneTimeEvent;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import kotlin.Unit;
import camera.session.CameraSessionStore;
import suspending.SuspendLambda;

public final class ErrorEmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CameraViewModel viewModel;

    public ErrorEmitCoroutine(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorEmitCoroutine errorEmitCoroutine = new ErrorEmitCoroutine(this.viewModel, continuation);
        errorEmitCoroutine.scope = obj;
        return errorEmitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created on every call, so scope is never shared between runs.
        ErrorEmitCoroutine errorEmitCoroutine = (ErrorEmitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorEmitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown first, so nothing is emitted on failure.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CameraViewModel cameraViewModel = this.viewModel;
        // sessionStore is cast to CameraSessionStore; another store type would throw
        // ClassCastException.
        cameraViewModel.sessionEvents.emit(new OneTimeEvent(((CameraSessionStore) cameraViewModel.sessionStore).currentSession()));
        return Unit.INSTANCE;
    }
}
