/*
 * No-argument action on one draft, chosen by id: 0 logs and launches deletion on the IO
 * dispatcher, 1 opens the draft, and any other id posts a RemoveDraftIntent event.
 * DraftOptionsClickReference creates ids 1 and 2 as the popup's edit and delete actions.
 */
package app.drafts;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.util.Log;

import app.draft.Draft;
import app.effects.ui.OneTimeEvent;
import app.files.Logger2;

import kotlinx.coroutines.CoroutineScope;

import player.ConfigHolder;
import player.DispatcherConfig;

import tasks.MathUtils;

import app.editor4.AppLogs;

import views.ViewFinder;

import static app.editor4.EffectUtils.checkParameterNotNull;

public final class DraftOptionsCallback extends Lambda implements Function0 {
    public final Draft draft;
    public final DraftsFragment viewModel;
    public final int id;

    /**
     * This constructor always yields id 0, the immediate-delete mode.
     */
    public DraftOptionsCallback(Draft draft, DraftsFragment drafts) {
        super(0);
        this.id = 0;
        this.draft = draft;
        this.viewModel = drafts;
    }

    public DraftOptionsCallback(DraftsFragment drafts, Draft draft, int id) {
        super(0);
        this.id = id;
        this.viewModel = drafts;
        this.draft = draft;
    }

    /**
     * Every id calls removeDraft, which does the branching; despite its name, id 1 there opens the
     * draft rather than removing it.
     */
    @Override
    public final Object invoke() {
        Unit unit;
        switch (id) {
            case 0:
                removeDraft();
                unit = Unit.INSTANCE;
                break;

            case 1:

                removeDraft();
                unit = Unit.INSTANCE;
                break;

            default:

                removeDraft();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void removeDraft() {

        switch (id) {

            case 0:
                String message = "Remove draft: " + draft;
                checkParameterNotNull(message, "message");
                Log.d("DraftsFragment", message);
                Logger2 logger2 = AppLogs.logger;
                DraftsFragment.Companion companion3 = DraftsFragment.Companion;
                DraftsViewModel viewModel2 = this.viewModel.getViewModel();
                viewModel2.getClass();
                checkParameterNotNull(draft, "draft");
                // Deletion runs in the view model's coroutine scope on the dispatcher from
                // ConfigHolder.config.ioDispatcher.
                CoroutineScope coroutineScope = ViewFinder.viewModelScope(viewModel2);
                DispatcherConfig dispatcherConfig = ConfigHolder.config;
                MathUtils.launch(coroutineScope, ConfigHolder.config.ioDispatcher, 0, new DeleteDraftCoroutine(viewModel2, draft, null), 2);
                break;

            case 1:

                DraftsFragment.Companion companion = DraftsFragment.Companion;
                // openDraft reads the draft's session file on this thread and then posts either an
                // open event or a failure event.
                viewModel.getViewModel().openDraft(draft);
                break;

            default:
                DraftsFragment.Companion companion2 = DraftsFragment.Companion;
                DraftsViewModel viewModel = this.viewModel.getViewModel();
                viewModel.getClass();
                checkParameterNotNull(draft, "data");
                // Deletion is only requested here: a RemoveDraftIntent wrapped in a OneTimeEvent
                // goes to observers of events, and setValue requires the main thread.
                viewModel.events.setValue(new OneTimeEvent(new RemoveDraftIntent(draft)));
                break;
        }
    }
}
