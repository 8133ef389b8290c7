/*
 * Suspension state for CaptionsProcessor.stopProcessing; resuming stores the incoming value and
 * calls stopProcessing again with this object as its continuation.
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class GetServiceContinuation extends sf.c_2 {

    public Object result;

    public int label;

    /**
     * savedRepository is public and is neither read nor written in this class, unlike repository,
     * which is fixed at construction.
     */
    public CaptionsProcessor savedRepository;
    public final CaptionsProcessor repository;

    public GetServiceContinuation(CaptionsProcessor captionsProcessor, Continuation completion) {

        super(completion);

        this.repository = captionsProcessor;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.repository.stopProcessing(this);

    }

}
