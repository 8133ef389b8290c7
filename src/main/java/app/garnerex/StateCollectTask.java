/*
 * Runs collectFlowCoroutine for the stored flow and view model as a coroutine body. create makes a
 * fresh copy for each launch and stores the scope, and invoke builds that copy and runs it at
 * once. invokeSuspend is a two-state machine: label 0 starts the collection, and label 1 means the
 * coroutine is being resumed after collection suspended.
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
 * Stores each page that comes to the top of the browser's stack as the view model's state (collectFlowCoroutine).
 */
public final class StateCollectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlinx.coroutines.flow.Flow flow;
    public final MusicLibraryViewModel viewModel;
    /**
     * Scope handed to create; invokeSuspend never reads it.
     */
    public Object scope;
    /**
     * 0 before the first run, 1 once collection has been started; a resume with 1 only rethrows a
     * failure or finishes.
     */
    public int label;

    public StateCollectTask(kotlinx.coroutines.flow.Flow flow, MusicLibraryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per launch keeps label at 0, so a task that already ran can still be
        // started again.
        StateCollectTask task = new StateCollectTask(this.flow, this.viewModel, continuation);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateCollectTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object done = CollectFlowCoroutineKt.collectFlowCoroutine(this.flow, this.viewModel, this);
            // Returning the suspension marker lets the caller resume this same object later with
            // label already 1, so the flow is not collected a second time.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            // Resumed after suspension: a failed collection is rethrown here.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
