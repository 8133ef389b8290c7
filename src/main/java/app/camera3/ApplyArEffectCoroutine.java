/*
 * Applies one ArEffect to the view model's effect handler as a coroutine body, then may reset the
 * view model's background color state. create copies the view model and effect into a new instance
 * bound to the given scope. invoke runs that copy at once, and invokeSuspend does the work without
 * suspending.
 */
package app.camera3;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import kotlin.text.StringsKt;

public final class ApplyArEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final CameraViewModel viewModel;
    public final ArEffect effect;

    public ApplyArEffectCoroutine(Continuation continuation, CameraViewModel cameraViewModel, ArEffect arEffect) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.effect = arEffect;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // A fresh copy is made for each run, so the effect and view model come from this instance
        // and the scope from the receiver. The body's own return value is dropped and Unit is
        // returned.
        ApplyArEffectCoroutine applyArEffectCoroutine = (ApplyArEffectCoroutine) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        applyArEffectCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyArEffectCoroutine applyArEffectCoroutine = new ApplyArEffectCoroutine(continuation, this.viewModel, this.effect);
        applyArEffectCoroutine.scope = obj;
        return applyArEffectCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        this.viewModel.effectHandler.applyEffect(this.effect);
        String uri = this.effect.getUri();
        // effects without a background mask reset the background color to black
        if ((uri == null || StringsKt.isBlank(uri)) || !this.effect.isBackgroundMask()) {
            this.viewModel.backgroundColorState.setValue(new Integer(-16777216));
        }
        return Unit.INSTANCE;
    }
}
