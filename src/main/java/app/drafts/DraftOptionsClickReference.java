/*
 * Options-button callback bound to a DraftsFragment: it logs the draft, then asks the view model's
 * popup factory to show edit and delete choices anchored to the clicked view.
 */
package app.drafts;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.util.Log;
import android.view.View;

import app.draft.Draft;
import app.files.Logger2;

import app.editor4.AppLogs;

import static app.editor4.EffectUtils.checkParameterNotNull;

public final class DraftOptionsClickReference extends zf.h_2 implements Function2 {
    public DraftOptionsClickReference(DraftsFragment receiver) {
        super(2, receiver, DraftsFragment.class, "onDraftOptionsClicked", "onDraftOptionsClicked(Lcom/fenriro/sdk/core/data/Draft;Landroid/view/View;)V");
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Draft draft = (Draft) p1;
        View anchor = (View) p2;
        // p0 and p1 are the names reported when the draft or the anchor is null.
        checkParameterNotNull(draft, "p0");
        checkParameterNotNull(anchor, "p1");
        DraftsFragment draftsFragment = (DraftsFragment) x;
        DraftsFragment.Companion companion = DraftsFragment.Companion;
        draftsFragment.getClass();
        String message = "Draft options clicked: " + draft;
        checkParameterNotNull(message, "message");
        Log.d("DraftsFragment", message);
        Logger2 logger2 = AppLogs.logger;
        // The fragment's root view serves as the popup's parent; edit maps to DraftOptionsCallback
        // id 1, which opens the draft, and delete to id 2, which posts a RemoveDraftIntent.
        // requireView throws if the fragment has no view.
        draftsFragment.getViewModel().router.createPopup(draftsFragment.requireView(), anchor, new DraftOptionsCallback(draftsFragment, draft, 1), new DraftOptionsCallback(draftsFragment, draft, 2));
        return Unit.INSTANCE;
    }
}
