/*
 * Suspension state for CaptionsWorkflow.transcribe: on resumption it stores the delivered value
 * and re-enters transcribe with a null input and itself as the continuation.
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class FetchCaptionsContinuation extends sf.c_2 {

    public Object result;

    /**
     * Resuming sets only the sign bit through the OR, leaving the lower bits as they were.
     */
    public int label;

    public long elapsedMs;
    public final CaptionsWorkflow workflow;

    public FetchCaptionsContinuation(CaptionsWorkflow workflow, Continuation completion) {

        super(completion);

        this.workflow = workflow;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.workflow.transcribe(null, this);

    }

}
