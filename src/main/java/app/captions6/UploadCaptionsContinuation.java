/*
 * Suspension state for CaptionsWorkflow.uploadAudio; resuming saves the delivered value into
 * input, sets the label's sign bit, then calls uploadAudio with three nulls and itself.
 */
package app.captions6;

import kotlin.coroutines.Continuation;

public final class UploadCaptionsContinuation extends sf.c_2 {

    public int label;

    public Object input;
    public final CaptionsWorkflow workflow;

    public UploadCaptionsContinuation(CaptionsWorkflow workflow, Continuation completion) {

        super(completion);

        this.workflow = workflow;

    }

    @Override
    public final Object s(Object obj) {

        this.input = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.workflow.uploadAudio(null, null, null, this);

    }

}
