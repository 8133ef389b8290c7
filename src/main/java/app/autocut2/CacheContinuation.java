/*
 * Suspension state for TrackRepository.saveArchive that keeps a file, the last result and a label
 * between resumptions.
 */
package app.autocut2;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public File file;
    public Object result;
    public int label;

    public final TrackRepository this$0;

    public CacheContinuation(TrackRepository trackRepository, Continuation completion) {
        super(completion);
        this.this$0 = trackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters saveArchive with null and this object so it
        // can continue from the recorded state.
        this.label |= Integer.MIN_VALUE;
        return TrackRepository.saveArchive(this.this$0, null, this);
    }
}
