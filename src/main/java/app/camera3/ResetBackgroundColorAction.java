/*
 * Coroutine body that resets the view model's effect handler and then makes its backgroundColor
 * opaque black. invoke builds a fresh copy and runs it to the end synchronously.
 */
package app.camera3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetBackgroundColorAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CameraViewModel viewModel;

    public ResetBackgroundColorAction(CameraViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept, because the body needs only the view model.
        return new ResetBackgroundColorAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ResetBackgroundColorAction action = (ResetBackgroundColorAction) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        viewModel.effectHandler.reset();
        Integer num = (Integer) viewModel.backgroundColor.getValue();
        // -16777216 is opaque black
        if (num == null || -16777216 != num.intValue()) {
            viewModel.backgroundColor.setValue(Integer.valueOf(-16777216));
        }
        return Unit.INSTANCE;
    }
}
