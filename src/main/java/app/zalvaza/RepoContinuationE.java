/*
 * Holds resumption state for ZalvazaSource.loadPlaylist: invokeSuspend stores the resumed value in
 * topic, sets the sign bit of result, and calls loadPlaylist(0, this), so the method continues
 * with this object.
 */
package app.zalvaza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuationE extends ContinuationImpl {
    public int result;
    public final ZalvazaSource repository;
    public Object topic;

    public RepoContinuationE(ZalvazaSource repo, Continuation continuation) {
        super(continuation);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object extra) {
        this.topic = extra;
        this.result |= Integer.MIN_VALUE;
        return this.repository.loadPlaylist(0, this);
    }
}
