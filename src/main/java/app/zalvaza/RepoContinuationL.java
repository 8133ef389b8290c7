/*
 * Holds resumption state for ZalvazaSource.loadSearchResults: invokeSuspend stores the resumed
 * value in topic, sets the sign bit of result, and calls owner.loadSearchResults(null, 0, this).
 * The repository field is not written in this class.
 */
package app.zalvaza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuationL extends ContinuationImpl {
    public int result;
    public Object topic;
    public final ZalvazaSource owner;
    public ZalvazaSource repository;

    public RepoContinuationL(ZalvazaSource zalvazaSource, Continuation continuation) {
        super(continuation);
        this.owner = zalvazaSource;
    }

    @Override
    public final Object invokeSuspend(Object extra) {
        this.topic = extra;
        this.result |= Integer.MIN_VALUE;
        return this.owner.loadSearchResults(null, 0, this);
    }
}
