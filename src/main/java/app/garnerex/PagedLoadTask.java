/*
 * Runs the load of one page of tracks as a coroutine body. invoke makes a new task through create,
 * which copies page, limit, category, repository, view model and query and keeps the scope.
 * invokeSuspend then calls soundPlayCoroutine once. label marks that call as started, so a resume
 * after suspension only rethrows a failure and returns Unit.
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
 * Loads one page of tracks (page 0 the first) of category for query and hands the result to the view model's events (soundPlayCoroutine).
 */
public final class PagedLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int page;
    public final int limit;
    public final app.audio2.TrackCategory category;
    public final app.audio2.MusicRepository repository;
    public final MusicLibraryViewModel viewModel;
    public final String query;
    public Object scope;
    public int label;

    public PagedLoadTask(int page, int limit, app.audio2.TrackCategory category, app.audio2.MusicRepository repository, MusicLibraryViewModel viewModel, String query, Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.limit = limit;
        this.category = category;
        this.repository = repository;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Every field is copied into the new task, so the same page request can be started again
        // with a new continuation.
        PagedLoadTask task = new PagedLoadTask(this.page, this.limit, this.category, this.repository, this.viewModel, this.query, continuation);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagedLoadTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // The arguments go in the order soundPlayCoroutine takes them, with scope first and
            // page and limit next. label is already 1 here, so resuming never repeats the load. A
            // COROUTINE_SUSPENDED result is passed up as it is.
            Object done = SoundPlayCoroutineKt.soundPlayCoroutine((CoroutineScope) this.scope, this.page, this.limit, this.category, this.repository, this.viewModel, this.query, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
