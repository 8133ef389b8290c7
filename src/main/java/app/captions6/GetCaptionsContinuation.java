/*
 * Suspension state for CaptionsProcessor.delayMs: each resumption records the delivered value and
 * calls delayMs again with this object.
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class GetCaptionsContinuation extends sf.c_2 {

    public Object result;

    /**
     * Resuming sets only bit 31 through the OR, so any lower bits stay untouched.
     */
    public int label;

    public CaptionsProcessor savedRepository;
    public final CaptionsProcessor repository;

    public GetCaptionsContinuation(CaptionsProcessor captionsProcessor, Continuation completion) {

        super(completion);

        this.repository = captionsProcessor;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.repository.delayMs(this);
    }

}
