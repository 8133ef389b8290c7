/*
 * Holds resumption state for ZalvazaSource.loadMainContent: invokeSuspend stores the resumed value
 * in data, sets the sign bit of result while keeping its low bits, and calls loadMainContent again
 * with this same object.
 */
package app.zalvaza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuationD extends ContinuationImpl {
    public int result;
    public Object topic;
    public Object data;
    public final ZalvazaSource repository;

    public RepoContinuationD(ZalvazaSource repo, Continuation continuation) {
        super(continuation);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object extra) {
        this.data = extra;
        this.result |= Integer.MIN_VALUE;
        return this.repository.loadMainContent(this);
    }
}
