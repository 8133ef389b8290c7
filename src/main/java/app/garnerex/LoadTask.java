/*
 * Runs one category search as a coroutine body. invoke builds a fresh task tied to the given scope
 * through create, then invokeSuspend calls soundLoadCoroutine once with the captured view model,
 * category, query and repository. label records whether that call has started, so a resume after
 * suspension only rethrows a failure and ends with Unit.
 */
package app.garnerex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the categories under category (the top ones when null) that match query and hands the result to the view model's events (soundLoadCoroutine).
 */
public final class LoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MusicLibraryViewModel viewModel;
    public final app.audio2.TrackCategory category;
    public final String query;
    public final app.audio2.MusicRepository repository;
    public Object scope;
    public int label;

    public LoadTask(MusicLibraryViewModel viewModel, app.audio2.TrackCategory category, String query, app.audio2.MusicRepository repository, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.category = category;
        this.query = query;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own copy of the four captured values with the new continuation, and
        // the value handed to create becomes the CoroutineScope passed on to soundLoadCoroutine.
        LoadTask task = new LoadTask(this.viewModel, this.category, this.query, this.repository, continuation);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // label is set to 1 before this call, so a later resume takes the else branch instead
            // of loading again; a COROUTINE_SUSPENDED result is handed up unchanged.
            Object done = SoundLoadCoroutineKt.soundLoadCoroutine((CoroutineScope) this.scope, this.viewModel, this.category, this.query, this.repository, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
