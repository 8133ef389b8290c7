/*
 * One-argument fragment callback chosen by id: id 0 treats its argument as a clicked view and
 * triggers back navigation, and any other id takes a draft list, submits it to the adapter and
 * toggles between the empty message and the list.
 */
package app.drafts;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import androidx.activity.ComponentActivity;


import java.util.List;

import static app.editor4.EffectUtils.checkParameterNotNull;
import static app.editor4.EffectUtils.requireNonNullMsg;

public final class DraftsScreenCallback extends Lambda implements Function1 {

    public final DraftsFragment fragment;

    public final int id;

    public DraftsScreenCallback(DraftsFragment fragment, int id) {
        super(1);
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (id) {

            case 0:
                checkParameterNotNull((View) obj, "it");
                ComponentActivity activity = fragment.getActivity();
                // getActivity is null when the fragment is detached, in which case the click is
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                unit = Unit.INSTANCE;
                break;

            default:
                checkParameterNotNull((List) obj, "it");
                DraftsFragment.Companion companion = DraftsFragment.Companion;
                ((DraftsAdapter) fragment.adapter.getValue()).submitList((List) obj);
                View textView = fragment.getBinding().draftsEmptyDescriptionView;
                requireNonNullMsg(textView, "binding.draftsEmptyDescriptionView");
                // 8 is View.GONE and 0 is View.VISIBLE: an empty list shows the empty description
                // and hides the RecyclerView, and a non-empty list does the opposite; both checks
                // use the list just submitted, not the diffed result.
                textView.setVisibility(!((List) obj).isEmpty() ? 8 : 0);
                View recyclerView = fragment.getBinding().draftsRecyclerView;
                requireNonNullMsg(recyclerView, "binding.draftsRecyclerView");
                recyclerView.setVisibility(((List) obj).isEmpty() ? 8 : 0);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
