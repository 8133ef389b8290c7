package app.captions6;

/**
 * Suspend state whose resumption re-enters delayMs.
 */
public final class GetCaptionsContinuation extends sf.c_2 {

    public Object result;

    public int label;

    public CaptionsProcessor savedRepository;
    public final CaptionsProcessor repository;

    public GetCaptionsContinuation(CaptionsProcessor captionsProcessor, qf.d_2 completion) {

        super(completion);

        this.repository = captionsProcessor;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        // This object carries the label and last result into delayMs.
        return this.repository.delayMs(this);
    }

}
