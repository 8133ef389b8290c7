/*
 * Runs, as a coroutine body, a tap on the checked colour filter. It calls
 * CameraEffectTasks.clearFilterEffect, which has the effect handler run cancelLutEffect on the
 * main thread, and then returns Unit.
 */
package camera;

import app.camera3.CameraViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A tap on the checked colour filter of the camera's AR list: takes the filter off the camera.
 */
public final class ClearFilterEffectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraViewModel viewModel;
    public int label;

    public ClearFilterEffectTask(CameraViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        // The view model is the only captured value, since unlike the two apply tasks there is no
        // effect to carry.
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearFilterEffectTask(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance through create and starts it with Unit as the first
        // result, which case 0 only checks for failure.
        return ((ClearFilterEffectTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (CameraEffectTasks.clearFilterEffect(viewModel, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // After a suspension the body resumes here with the outcome of clearFilterEffect;
                // a failure is rethrown, and otherwise the task ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
