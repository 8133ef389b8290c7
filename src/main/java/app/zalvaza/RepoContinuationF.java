/*
 * Holds resumption state for ZalvazaSource.loadTags: invokeSuspend stores the resumed value in
 * topic, sets the sign bit of result, and calls loadTags(null, this), so the method continues with
 * this object.
 */
package app.zalvaza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuationF extends ContinuationImpl {
    public int result;
    public final ZalvazaSource repository;
    public Object topic;

    public RepoContinuationF(ZalvazaSource repo, Continuation continuation) {
        super(continuation);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object extra) {
        this.topic = extra;
        this.result |= Integer.MIN_VALUE;
        return this.repository.loadTags(null, this);
    }
}
