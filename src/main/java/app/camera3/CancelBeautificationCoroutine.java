/*
 * A coroutine body that turns off beautification on the view model's effect handler. It logs the
 * cancel and clears the current effect only when that effect is the beauty effect or the fallback
 * beauty effect. create builds a fresh copy that holds the scope, and invoke runs that copy's body
 * once and returns Unit.
 */
package app.camera3;

import android.util.Log;

import app.camera.ui.CameraAREffectHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class CancelBeautificationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CameraViewModel viewModel;

    public CancelBeautificationCoroutine(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, so the scope is stored on the copy, not on this
        // object.
        CancelBeautificationCoroutine cancelBeautificationCoroutine = new CancelBeautificationCoroutine(this.viewModel, continuation);
        cancelBeautificationCoroutine.scope = obj;
        return cancelBeautificationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension point, so it runs straight through and invoke returns Unit
        // directly.
        CancelBeautificationCoroutine cancelBeautificationCoroutine = (CancelBeautificationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cancelBeautificationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(obj);
        CameraAREffectHandler effectHandler = this.viewModel.effectHandler;
        // getClass() only fails fast with NullPointerException when the handler is null.
        effectHandler.getClass();
        Log.d("CameraAREffectHandler", "Cancel beautification");
        // Only a beauty effect is cleared; any other current effect stays applied.
        if (Intrinsics.areEqual(effectHandler.currentEffect, effectHandler.beautyEffect) || Intrinsics.areEqual(effectHandler.currentEffect, effectHandler.getFallbackBeautyEffect())) {
            effectHandler.clearEffect();
        }
        return Unit.INSTANCE;
    }
}
