/*
 * Suspension state for CaptionsProcessor2.transcribe; resuming records the delivered value, sets
 * the label's sign bit and calls transcribe(null, this) again.
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class TranscribeUploadContinuation extends sf.c_2 {

    public Object result;

    public int label;

    /**
     * savedRepo is public and untouched here, unlike repository, which is fixed at construction.
     */
    public CaptionsProcessor2 savedRepo;
    public final CaptionsProcessor2 repository;

    public TranscribeUploadContinuation(CaptionsProcessor2 captionsProcessor2, Continuation completion) {

        super(completion);

        this.repository = captionsProcessor2;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.repository.transcribe(null, this);

    }

}
