/*
 * Holds resumption state for ZalvazaSource.loadTracks: invokeSuspend stores the resumed value in
 * topic, sets the sign bit of result, and calls owner.loadTracks(null, null, 0, this). The mutable
 * repository field is not written in this class.
 */
package app.zalvaza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuationG extends ContinuationImpl {
    public int result;
    public Object topic;
    public final ZalvazaSource owner;
    public ZalvazaSource repository;

    public RepoContinuationG(ZalvazaSource zalvazaSource, Continuation continuation) {
        super(continuation);
        this.owner = zalvazaSource;
    }

    @Override
    public final Object invokeSuspend(Object extra) {
        this.topic = extra;
        this.result |= Integer.MIN_VALUE;
        return this.owner.loadTracks(null, null, 0, this);
    }
}
