/*
 * Runs as a suspend lambda, launched from setCurrentDraft, that records DRAFTS as the entry point
 * through the entryTracker of the view model. e makes a copy bound to a new continuation and keeps
 * the scope in L$0. m chains e and then s, and s performs the single save.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.camera2.AppScreen;

import kotlinx.coroutines.CoroutineScope;

public final class TrackDraftsEntryCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public Object L$0;
    public final VideoCreationViewModel this$0;

    public TrackDraftsEntryCoroutine(Continuation continuation, VideoCreationViewModel videoCreationViewModel) {
        super(2, continuation);
        this.this$0 = videoCreationViewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        TrackDraftsEntryCoroutine trackDraftsEntryCoroutine = new TrackDraftsEntryCoroutine(continuation, this.this$0);
        trackDraftsEntryCoroutine.L$0 = obj;
        return trackDraftsEntryCoroutine;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((TrackDraftsEntryCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // The entry point is saved once per run, and s never suspends, so the work finishes in one
        // pass.
        this.this$0.entryTracker.saveEntryPoint(AppScreen.DRAFTS);
        return Unit.INSTANCE;
    }
}
