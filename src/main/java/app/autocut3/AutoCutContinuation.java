/*
 * Resumption state for ThemeStateCollector.handleState: invokeSuspend saves the resumed value,
 * sets the sign bit of label, and calls handleState again with a null first argument and this
 * continuation.
 */
package app.autocut3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class AutoCutContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ThemeStateCollector owner;

    public final ThemeStateCollector self;

    public AutoCutContinuation(ThemeStateCollector collector, Continuation completion) {
        super(completion);
        this.self = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.self.handleState(null, this);
    }
}
