/*
 * Runs, as a coroutine body, a tap on a camera mask. It calls CameraEffectTasks.applyMaskEffect
 * once, which passes the effect to the effect handler's applyEffect on the main thread, and
 * returns Unit when that finishes.
 */
package camera;

import app.camera3.CameraViewModel;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A tap on a mask (type 1001) of the camera's AR list: puts the mask on the camera.
 */
public final class ApplyMaskEffectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraViewModel viewModel;
    public final ArEffect effect;
    public int label;

    public ApplyMaskEffectTask(Continuation continuation, CameraViewModel viewModel, ArEffect effect) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.effect = effect;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyMaskEffectTask(continuation, viewModel, effect);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyMaskEffectTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The marker a suspending call returns when it will resume this body later instead of
        // finishing now.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // Passing this as the continuation means the main-thread switch resumes this
                // object with the call's result.
                if (CameraEffectTasks.applyMaskEffect(viewModel, effect, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
