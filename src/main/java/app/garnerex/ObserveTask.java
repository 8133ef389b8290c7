/*
 * Starts the view model's search collector as a coroutine body. invoke makes a new task for the
 * scope through create and runs invokeSuspend, which calls collectState once with the view model.
 * label becomes 1 before that call, so a resume after suspension only checks the result for
 * failure and ends with Unit.
 */
package app.garnerex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs a search for each query sent to the view model's trackRequests, for as long as the view model lives (collectState).
 */
public final class ObserveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MusicLibraryViewModel viewModel;
    public Object scope;
    public int label;

    public ObserveTask(MusicLibraryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ObserveTask task = new ObserveTask(this.viewModel, continuation);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ObserveTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // Only the view model and this continuation are passed; the scope stored by create is
            // not handed on, unlike the two load tasks. The task ends only when collectState
            // returns.
            Object done = CollectStateCoroutineKt.collectState(this.viewModel, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
