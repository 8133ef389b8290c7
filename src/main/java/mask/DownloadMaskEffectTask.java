/*
 * A one-shot suspending block run as a small state machine: create makes a fresh copy bound to a
 * new continuation, invoke creates that copy and starts it, and invokeSuspend carries the work
 * across the one suspension point that loadEffect may take. The label field records which step
 * runs on resume.
 */
package mask;

import com.fenriro.sdk.core.effects.CheckableArEffect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import result.EffectsLoadResult;

/**
 * Downloads a remote mask that was tapped in the camera through the effects source, which unzips
 * it and stores it, then hands the result to the mask controller.
 */
public final class DownloadMaskEffectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MaskEffectController controller;
    public final CheckableArEffect effect;
    public int label;

    public DownloadMaskEffectTask(MaskEffectController controller, CheckableArEffect effect, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.effect = effect;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadMaskEffectTask(controller, effect, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadMaskEffectTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a suspended load resumes into case 1 carrying its
                // result.
                label = 1;
                result = controller.getEffectsSource().loadEffect(effect.getArEffect(), this);
                // A suspended load returns the marker, and the caller resumes this method later.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed load is rethrown here, so onEffectLoaded is skipped.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached once, whether the load finished at once or after resuming.
        controller.onEffectLoaded(effect, (EffectsLoadResult) result);
        return Unit.INSTANCE;
    }
}
