/*
 * Applies one AR effect through the camera view model's effect handler as a coroutine body that
 * runs in one step and never suspends. invoke makes a fresh copy through create, which binds the
 * given scope, then runs invokeSuspend on that copy with Unit and returns Unit. The effect and
 * view model come from the constructor and are never changed.
 */
package app.camera3;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import kotlin.Unit;
import suspending.SuspendLambda;

public final class ArEffectApplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArEffect effect;
    public Object scope;
    public final CameraViewModel viewModel;

    public ArEffectApplyCoroutine(Continuation continuation, CameraViewModel cameraViewModel, ArEffect arEffect) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.effect = arEffect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArEffectApplyCoroutine arEffectApplyCoroutine = new ArEffectApplyCoroutine(continuation, this.viewModel, this.effect);
        // The scope is set after construction, so only copies made by create carry one.
        arEffectApplyCoroutine.scope = obj;
        return arEffectApplyCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ArEffectApplyCoroutine arEffectApplyCoroutine = (ArEffectApplyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        arEffectApplyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in as the resume value is rethrown here, before the effect is
        // applied, so a failed resume never reaches applyEffect.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        this.viewModel.effectHandler.applyEffect(this.effect);
        return Unit.INSTANCE;
    }
}
