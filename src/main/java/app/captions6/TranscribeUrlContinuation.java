/*
 * Suspension state for CaptionsProcessor2.extractSingleAudio; on resume it records the value, sets
 * the label's sign bit and re-enters extractSingleAudio(null, this).
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class TranscribeUrlContinuation extends sf.c_2 {

    /**
     * url is public and mutable; nothing in this class assigns it.
     */
    public String url;
    public Object result;

    public int label;

    public final CaptionsProcessor2 repository;

    public TranscribeUrlContinuation(CaptionsProcessor2 captionsProcessor2, Continuation completion) {

        super(completion);

        this.repository = captionsProcessor2;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.repository.extractSingleAudio(null, this);
    }
}
