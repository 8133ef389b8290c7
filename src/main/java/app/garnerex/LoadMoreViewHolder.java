/*
 * Holds the load-more row of a list. Its text view gets a throttled click listener of kind 0 that
 * calls onLoadMore.
 */
package app.garnerex;

import kotlin.jvm.functions.Function0;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import ui.bindings.ActionItemBinding;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final ActionItemBinding binding;

    public LoadMoreViewHolder(ActionItemBinding actionItemBinding, Function0 onLoadMore) {
        // The binding's constraint root becomes the holder's item view, so the binding has to
        // exist before the holder is built.
        super(actionItemBinding.constraintRoot());
        pe.p0_2.x(onLoadMore, "onLoadMore");
        this.binding = actionItemBinding;
        TextView textView = (TextView) actionItemBinding.text;
        pe.p0_2.w(textView, "binding.loadMore");
        AppUtils.setThrottledClickListener(textView, 3, new LoadMoreClickListener(onLoadMore, 0));
    }
}
