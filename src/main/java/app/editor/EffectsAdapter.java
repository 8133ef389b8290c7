/*
 * Feeds Effect items to a RecyclerView, with ListAdapter diffing each submitted list against the
 * current one. Each effect's type id becomes its view type, and onCreateViewHolder maps it to a
 * layout: 1001 mask, 2001 visual, 2002 time. Every layout is wrapped in an
 * ActionableEffectViewHolder, and only mask holders get viewType 1, which enables the download
 * controls. callback is handed to each holder when it is created, so it should be set before the
 * first items are shown. imageLoader is read at every bind.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import animation2.UiHelpersKt;
import app.compat.EffectActionListener;
import app.effects.ui.ItemViewHolder;
import app.media.ImageLoader;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.ve.demo.R;
import kotlin.collections.EmptyList;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;

public final class EffectsAdapter extends ListAdapter {
    public EffectActionListener callback;
    public ImageLoader imageLoader;

    public EffectsAdapter() {
        super(EffectDiffCallbacks.diffCallback);
    }

    /**
     * Submits an empty list and then also calls notifyDataSetChanged, so every shown item is
     * invalidated.
     */
    public final void clear() {
        submitList(EmptyList.INSTANCE);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type is the effect's own type id. Any id other than 1001, 2001 or 2002 makes
        // onCreateViewHolder throw.
        return ((Effect) getCurrentList().get(i)).getTypeId();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Object obj = getCurrentList().get(i);
        // A null entry in the current list fails here before bind is reached.
        EffectUtils.requireNonNullMsg(obj, "currentList[position]");
        itemViewHolder.bind(obj);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        android.view.ViewGroup recyclerView2 = recyclerView;
        EffectUtils.checkParameterNotNull(recyclerView2, "parent");
        // Layouts are inflated with attachToRoot false because RecyclerView attaches the item
        // views itself.
        if (i == 1001) {
            Context context = recyclerView2.getContext();
            EffectUtils.requireNonNullMsg(context, "parent.context");
            View view = UiHelpersKt.inflaterOf(context).inflate(R.layout.item_actionable_mask_effect, recyclerView, false);
            EffectUtils.requireNonNullMsg(view, "parent.context.layoutInf\u2026lse\n                    )");
            return new ActionableEffectViewHolder(this, view, this.callback, 1);
        } else if (i == 2001) {
            Context context2 = recyclerView2.getContext();
            EffectUtils.requireNonNullMsg(context2, "parent.context");
            View view2 = UiHelpersKt.inflaterOf(context2).inflate(R.layout.item_actionable_visual_effect, recyclerView, false);
            EffectUtils.requireNonNullMsg(view2, "parent.context.layoutInf\u2026lse\n                    )");
            return new ActionableEffectViewHolder(this, view2, this.callback, 0);
        } else if (i == 2002) {
            Context context3 = recyclerView2.getContext();
            EffectUtils.requireNonNullMsg(context3, "parent.context");
            View view3 = UiHelpersKt.inflaterOf(context3).inflate(R.layout.item_actionable_time_effect, recyclerView, false);
            EffectUtils.requireNonNullMsg(view3, "parent.context.layoutInf\u2026lse\n                    )");
            return new ActionableEffectViewHolder(this, view3, this.callback, 0);
        } else {
            // Reached for any type id without a layout, such as an effect type this list does not
            // support.
            throw new IllegalArgumentException("Unknown view type");
        }
    }
}
