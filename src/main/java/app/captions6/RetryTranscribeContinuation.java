/*
 * Suspension state for CaptionsProcessor2.prepareAudio; a resume stores the delivered value, sets
 * the label's sign bit and calls prepareAudio again with two nulls and itself.
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class RetryTranscribeContinuation extends sf.c_2 {

    public CaptionsProcessor2 cachedRepo;

    /**
     * cachedRepo, startedAt and repo are public fields this class never touches.
     */
    public long startedAt;
    public Object result;

    public int label;

    public CaptionsProcessor2 repo;
    public final CaptionsProcessor2 repository;

    public RetryTranscribeContinuation(CaptionsProcessor2 captionsProcessor2, Continuation completion) {

        super(completion);
        this.repository = captionsProcessor2;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.repository.prepareAudio(null, null, this);

    }

}
