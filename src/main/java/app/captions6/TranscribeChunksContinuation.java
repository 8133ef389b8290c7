/*
 * Suspension state for CaptionsProcessor2.buildAudioFile; resuming stores the delivered value,
 * sets the label's sign bit and calls buildAudioFile(null, this) again.
 */
package app.captions6;

import kotlin.coroutines.Continuation;
import app.camera2.VideoRecordRange;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public final class TranscribeChunksContinuation extends sf.c_2 {

    /**
     * The file, collection, iterator and range fields, plus input, are public and mutable; this
     * class itself never reads or sets them.
     */
    public File audioFile;

    public Collection pendingFiles;

    public Iterator fileIterator;

    public VideoRecordRange chunk;

    public File currentFile;

    public Object result;

    public int label;

    public Object input;
    public final CaptionsProcessor2 repository;

    public TranscribeChunksContinuation(CaptionsProcessor2 captionsProcessor2, Continuation completion) {

        super(completion);

        this.repository = captionsProcessor2;

    }

    @Override
    public final Object s(Object obj) {

        this.result = obj;

        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;

        return this.repository.buildAudioFile(null, this);
    }

}
