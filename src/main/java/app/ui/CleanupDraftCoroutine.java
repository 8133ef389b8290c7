/*
 * Runs as a suspend lambda on a coroutine scope and, when resumed, writes the captured draft track
 * through the draftCleaner of the view model. e makes a copy bound to a new continuation and
 * stores the scope in L$0. m chains e and then s, and s does the work in one step.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.draft.TrackData;

import kotlinx.coroutines.CoroutineScope;

public final class CleanupDraftCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public Object L$0;
    public final VideoCreationViewModel this$0;
    public final TrackData $draft;

    public CleanupDraftCoroutine(Continuation continuation, VideoCreationViewModel videoCreationViewModel, TrackData trackData) {
        super(2, continuation);
        this.this$0 = videoCreationViewModel;
        this.$draft = trackData;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        CleanupDraftCoroutine cleanupDraftCoroutine = new CleanupDraftCoroutine(continuation, this.this$0, this.$draft);
        cleanupDraftCoroutine.L$0 = obj;
        return cleanupDraftCoroutine;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((CleanupDraftCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        // s has no suspension points, so it runs straight through once and returns Unit.
        yi.n_2.T(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        this.this$0.draftCleaner.writeTrack(this.$draft);
        return Unit.INSTANCE;
    }
}
