/*
 * A deferred action, handed to EditorViewModel.dispatchAction by BooleanAction, that applies a
 * list of video ranges to the editor view model and then reports to a two-argument callback. The
 * id picks the variant. Id 0 applies the ranges and passes the restored flag with a null draft.
 * Any other id first obtains a draft, then applies the ranges and passes the restored flag with
 * that draft. invoke runs execute and returns Unit.
 */
package editor2;

import android.os.Bundle;

import app.camera2.VideoRangeList;
import app.draft.Draft;
import app.draft.DraftStore;
import app.session2.DraftManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AutoCutCallback extends Lambda implements Function0
{
    public final int id;
    public final boolean restored;
    public final VideoRangeList videoRanges;
    public final Function2 callback;
    public final EditorViewModel viewModel;

    public AutoCutCallback(final EditorViewModel viewModel, final VideoRangeList videoRanges, final Function2 callback, final boolean restored, final int id)
    {
        super(0);
        this.id = id;
        this.viewModel = viewModel;
        this.videoRanges = videoRanges;
        this.callback = callback;
        this.restored = restored;
    }

    public final void execute()
    {
        switch (this.id)
        {
            case 0:
                EditorViewModel.applyVideoRanges(this.viewModel, this.videoRanges);
                this.callback.invoke(this.restored, null);
                return;
            default:
                final DraftStore store = this.viewModel.insertEffect;
                final Bundle bundle = this.viewModel.key;
                Draft draft;
                // getValue() is dereferenced without a null check, so the current-draft stream
                // must already hold a Draft or this throws NullPointerException. When that draft
                // has an originalDraft, the draft is restored from the bundle. Otherwise a new one
                // is built from the same bundle.
                if (((Draft) ((DraftManager) store).observeCurrentDraft().getValue()).originalDraft != null)
                {
                    draft = EditorViewModel.restoreDraft(this.viewModel, bundle);
                }
                else
                {
                    draft = this.viewModel.buildDraft(bundle);
                }

                EditorViewModel.applyVideoRanges(this.viewModel, this.videoRanges);
                this.callback.invoke(this.restored, draft);
                return;
        }
    }

    @Override
    public final Object invoke()
    {
        // Both branches are the same; the id only matters inside execute.
        switch (this.id)
        {
            case 0:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }
}
