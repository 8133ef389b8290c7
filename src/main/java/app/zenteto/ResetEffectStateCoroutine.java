/*
 * Suspend lambda that signals an empty timeline: when run, it sets the captured view model's
 * emptyTimelineEvent to a new OneTimeEvent holding ErrorNotice.EMPTY. It captures only the view
 * model; create copies it into a fresh instance for each continuation, and invoke runs that
 * instance's body at once.
 */
package app.zenteto;

import app.effects.ErrorNotice;
import app.effects.ui.OneTimeEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetEffectStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenteToViewModel $this_resetEffectState;

    public ResetEffectStateCoroutine(ZenteToViewModel zenteToViewModel, Continuation continuation) {
        super(2, continuation);
        this.$this_resetEffectState = zenteToViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetEffectStateCoroutine(this.$this_resetEffectState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both casts throw unless p1 is a CoroutineScope and p2 a Continuation.
        ResetEffectStateCoroutine coroutine = (ResetEffectStateCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new OneTimeEvent is made on each run, so repeated runs each set a distinct object.
        this.$this_resetEffectState.emptyTimelineEvent.setValue(new OneTimeEvent(ErrorNotice.EMPTY));
        return Unit.INSTANCE;
    }
}
