/*
 * A compiled Kotlin suspend lambda: invoke makes a fresh copy through create and runs
 * invokeSuspend, whose label drives a two-state machine. State 0 calls refreshEffectList with this
 * object as its continuation. If that call suspends, the marker goes back to the caller, and the
 * later resume re-enters at state 1, which only rethrows a failure and ends with Unit.
 */
package app.di5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.koin.core.scope.Scope;

/**
 * The block that the "analyticsInitializer" definition launches when Koin starts: it runs
 * refreshEffectList, which registers the video editor's analytics reporter.
 */
public final class EffectListRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Scope scope;
    /**
     * 0 before the first step and 1 once refreshEffectList has been called; any other value means
     * resume came before invoke.
     */
    public int label;

    public EffectListRefresh(Scope scope, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EffectListRefresh(scope, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EffectListRefresh) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension lands in case 1 instead of
                // calling refreshEffectList a second time.
                label = 1;
                if (EffectListRefreshKt.refreshEffectList(scope, this) == suspended) {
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
