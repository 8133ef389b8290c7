/*
 * Suspendable task that deletes one draft through the view model's draft store;
 * DraftOptionsCallback launches it with the dispatcher held in ConfigHolder.config.ioDispatcher.
 */
package app.drafts;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.draft.Draft;
import app.draft.DraftStore;
import app.session2.DraftManager;

import kotlinx.coroutines.CoroutineScope;

import results.ResultUtils;

public final class DeleteDraftCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final Draft draft;
    public final DraftsViewModel viewModel;

    public DeleteDraftCoroutine(DraftsViewModel viewModel, Draft draft, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.draft = draft;
    }


    /**
     * Returns a fresh instance bound to the given completion, carrying the same view model and
     * draft; the first argument is ignored.
     */
    @Override
    public final Continuation e(Object obj, Continuation completion) {
        return new DeleteDraftCoroutine(viewModel, draft, completion);
    }

    /**
     * Builds a new instance through e and runs its body at once with Unit as the result.
     */
    @Override
    public final Object m(Object p1, Object p2) {
        DeleteDraftCoroutine coroutine = (DeleteDraftCoroutine) e((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }


    @Override
    public final Object s(Object result) {
        // A failed prior result is rethrown before any deletion happens.
        ResultUtils.throwOnFailure(result);
        DraftStore store = viewModel.draftStore;
        Draft draft = this.draft;
        // The store must be a DraftManager; any other DraftStore throws ClassCastException here.
        DraftManager draftManager = (DraftManager) store;

        draftManager.deleteDraft(draft);

        return Unit.INSTANCE;
    }
}
