/*
 * Shows interest items in a RecyclerView. Every item uses the same item_interest layout wrapped in
 * an InterestViewHolder, whatever its view type. setInterests hands the new list to submitList,
 * which diffs it against the current list with the shared interest diff callback. callback starts
 * as ViewBindingFactory.ANCHOR_CALLBACK and is a public field so it can be replaced. Each holder
 * is given the adapter itself.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import animation2.UiHelpersKt;
import app.editor7.ViewBindingFactory;
import app.effects.ui.ItemViewHolder;
import com.fenriro.sdk.ve.demo.R;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class InterestAdapter extends ListAdapter {
    public Function1 callback = ViewBindingFactory.ANCHOR_CALLBACK;

    public InterestAdapter() {
        super(InterestDiffCallbacks.diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binds whatever object is at the position. A null entry fails the requireNonNullMsg
        // check.
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Object obj = getCurrentList().get(i);
        EffectUtils.requireNonNullMsg(obj, "currentList[position]");
        itemViewHolder.bind(obj);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        android.view.ViewGroup recyclerView2 = recyclerView;
        EffectUtils.checkParameterNotNull(recyclerView2, "parent");
        Context context = recyclerView2.getContext();
        EffectUtils.requireNonNullMsg(context, "parent.context");
        LayoutInflater inflaterOf = UiHelpersKt.inflaterOf(context);
        int i2 = R.layout.item_interest;
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflaterOf.inflate(i2, recyclerView, false);
        EffectUtils.requireNonNullMsg(view, "view");
        return new InterestViewHolder(this, view);
    }

    /** Shows these interests (InterestData items) in place of the current list. */
    public final void setInterests(List interests) {
        submitList(interests);
    }
}
