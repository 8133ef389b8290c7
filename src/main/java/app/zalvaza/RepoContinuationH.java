/*
 * Holds resumption state for ZalvazaSource.loadSongs, with the fields swapped: topic is the int
 * whose sign bit invokeSuspend sets, and result keeps the resumed value before owner.loadSongs(0,
 * 0, this) is called.
 */
package app.zalvaza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuationH extends ContinuationImpl {
    public int topic;
    public Object result;
    public ZalvazaSource repository;
    public final ZalvazaSource owner;

    public RepoContinuationH(ZalvazaSource zalvazaSource, Continuation completion) {
        super(completion);
        this.owner = zalvazaSource;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.topic |= Integer.MIN_VALUE;
        return this.owner.loadSongs(0, 0, this);
    }
}
