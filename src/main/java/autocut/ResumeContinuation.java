package autocut;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the state of a suspended SoundsRepository call so that it can be resumed later.
 */
public final class ResumeContinuation extends ContinuationImpl {
    public SoundsRepository spilledRepository;
    public final SoundsRepository repository;
    public Object result;
    public int label;

    public ResumeContinuation(final SoundsRepository soundsRepository, final Continuation continuation) {
        super(continuation);
        this.repository = soundsRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended function
        label |= Integer.MIN_VALUE;
        // Passing this object back re-enters refreshSounds with it as the completion; refreshSounds keeps
        // its own label, so it runs from its start.
        return repository.refreshSounds(this);
    }
}
