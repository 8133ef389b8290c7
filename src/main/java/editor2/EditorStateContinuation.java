/*
 * Continuation that keeps the locals of EditorViewModel.markSelectedTracks in its fields across
 * suspension and, on resume, calls that method again with itself.
 */
package editor2;

import app.autocut3.AutoCutTrackState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import music.track.MusicTrack;

import java.util.Collection;
import java.util.Iterator;

public final class EditorStateContinuation extends ContinuationImpl {
    public MusicTrack selectedEffect;
    public Collection effectsSource;
    public Iterator effectsIterator;
    public AutoCutTrackState trackState;
    public Collection effectsCollection;
    public Object raw_result;
    public int label;
    public EditorViewModel owner;
    public final EditorViewModel viewModel;

    public EditorStateContinuation(EditorViewModel editorViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.raw_result = object;
        // Setting the top bit keeps label's lower bits; then markSelectedTracks is re-entered with
        // null and this object, so the saved fields and raw_result travel with the call.
        this.label |= Integer.MIN_VALUE;
        EditorViewModel editorViewModel = this.viewModel;
        return EditorViewModel.markSelectedTracks(editorViewModel, null, this);
    }
}
