/*
 * Holds resumption state for ZalvazaTrackInfoLoader.fetchTrackInfo: invokeSuspend stores the
 * resumed value in data, sets the sign bit of result, and calls fetchTrackInfo(null, this). The
 * savedLong and topic fields are not written in this class.
 */
package app.zalvaza;

import app.norrador.ZalvazaTrackInfoLoader;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public long savedLong;
    public Object data;
    public int result;
    public String topic;
    public final ZalvazaTrackInfoLoader source;

    public SourceContinuation(ZalvazaTrackInfoLoader zalvazaTrackInfoLoader, Continuation continuation) {
        super(continuation);
        this.source = zalvazaTrackInfoLoader;
    }

    @Override
    public final Object invokeSuspend(Object extra) {
        this.data = extra;
        this.result |= Integer.MIN_VALUE;
        return this.source.fetchTrackInfo(null, this);
    }
}
