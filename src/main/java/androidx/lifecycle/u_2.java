/*
 * Forwards each emitted value to its x0_2 target by wrapping the target and the value in a w0_2
 * block and running it through F0 with target.b. emit() returns the suspension marker when that
 * call suspends and returns Unit otherwise.
 */
package androidx.lifecycle;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class u_2 implements FlowCollector {
    public final x0_2 w;

    public u_2(x0_2 target) {
        this.w = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        x0_2 target = this.w;
        // getClass() throws NullPointerException on a null target before any work starts.
        target.getClass();
        w0_2 collectorBlock = new w0_2(target, value, null);
        Object result = qc.k_2.F0(target.b, collectorBlock, continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than the suspension marker collapses to Unit, so F0's own value is
        // never passed on.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
