/*
 * Continuation state for BrowserStateCollector.collect. When resumed, invokeSuspend stores the
 * value in result, sets the top bit of resultState, and calls collect again with a null first
 * argument and itself.
 */
package app.garnerex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int resultState;
    public Object result;
    public final BrowserStateCollector owner;

    public SuspendContinuation(BrowserStateCollector browserStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = browserStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
