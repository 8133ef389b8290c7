/*
 * A coroutine body run for each ConnectionState it receives; it records whether that state counts
 * as connected in the TracksViewModel's isInitialized flag. create puts the received value into a
 * fresh instance's state field, and invoke runs that instance's body directly, so every emission
 * is handled by its own instance.
 */
package app.garnerex;

import app.draft.ConnectionState;
import app.connection.ViewFinder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final TracksViewModel viewModel;

    public StateCollector(TracksViewModel tracksViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tracksViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StateCollector stateCollector = new StateCollector(this.viewModel, continuation);
        stateCollector.state = value;
        return stateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        StateCollector stateCollector = (StateCollector) create((ConnectionState) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // This is overwritten on every emission, so the flag follows the latest state, whether
        // true or false.
        this.viewModel.isInitialized = ViewFinder.isConnected((ConnectionState) this.state);
        return Unit.INSTANCE;
    }
}
