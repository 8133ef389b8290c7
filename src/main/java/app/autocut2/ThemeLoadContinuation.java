/*
 * Suspension state for TrackRepository.isClippingAvailable that keeps the last result and a label.
 */
package app.autocut2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ThemeLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final TrackRepository this$0;

    public ThemeLoadContinuation(TrackRepository trackRepository, Continuation completion) {
        super(completion);
        this.this$0 = trackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the top bit of the label before isClippingAvailable is re-entered with this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isClippingAvailable(this);
    }
}
