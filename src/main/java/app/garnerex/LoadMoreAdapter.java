/*
 * Shows a single footer row below a list, with its look following the current UiState item. Only
 * PlaceholderItem and EndPlaceholder make the row exist: the first shows a progress spinner, the
 * second a text label. setItem compares the old and new state and sends the matching insert,
 * remove or change notification so the RecyclerView updates just that one row.
 */
package app.garnerex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.ve.demo.R;

import kotlin.jvm.functions.Function0;
import ui.bindings.ActionItemBinding;
import ui.state.UiState;
import ui.views.ViewFinder;
import app.editor4.EffectUtils;

public final class LoadMoreAdapter extends RecyclerView.Adapter {

    public final Function0 listener;
    /**
     * Starts as Placeholder.instance, for which getItemCount is 0 and no row is shown.
     */
    public UiState item;

    public LoadMoreAdapter(SheetCallbacks listener) {
        this.listener = listener;
        this.item = Placeholder.instance;
    }

    /** The footer of GarneRexFragment2, whose load-more row runs listener. */
    public LoadMoreAdapter(Function0 listener) {
        this.listener = listener;
        this.item = Placeholder.instance;
    }

    @Override
    public final int getItemCount() {
        UiState state = this.item;
        if ((state instanceof EndPlaceholder) || (state instanceof PlaceholderItem)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row uses the same layout, so that layout id serves as the only view type.
        return R.layout.item_load_more;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
        UiState state = this.item;
        EffectUtils.checkParameterNotNull(state, "item");
        // Visibility 8 is View.GONE and 0 is View.VISIBLE: here the label hides and the spinner
        // shows.
        if (EffectUtils.areEqual(state, PlaceholderItem.instance)) {
            TextView loadMore = (TextView) loadMoreViewHolder.binding.text;
            EffectUtils.requireNonNullMsg(loadMore, "loadMore");
            loadMore.setVisibility(8);
            ThrobberView progressBar = (ThrobberView) loadMoreViewHolder.binding.image;
            EffectUtils.requireNonNullMsg(progressBar, "progressBar");
            progressBar.setVisibility(0);
        } else if (state instanceof EndPlaceholder) {
            TextView loadMore = (TextView) loadMoreViewHolder.binding.text;
            EffectUtils.requireNonNullMsg(loadMore, "loadMore");
            loadMore.setVisibility(0);
            ThrobberView progressBar = (ThrobberView) loadMoreViewHolder.binding.image;
            EffectUtils.requireNonNullMsg(progressBar, "progressBar");
            progressBar.setVisibility(8);
        } else if (EffectUtils.areEqual(state, Placeholder.instance)) {
            TextView loadMore = (TextView) loadMoreViewHolder.binding.text;
            EffectUtils.requireNonNullMsg(loadMore, "loadMore");
            loadMore.setVisibility(8);
            ThrobberView progressBar = (ThrobberView) loadMoreViewHolder.binding.image;
            EffectUtils.requireNonNullMsg(progressBar, "progressBar");
            progressBar.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        EffectUtils.checkParameterNotNull(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_load_more, recyclerView, false);
        // missingId tracks which lookup is in progress, so the exception names the first child
        // that could not be found: loadMore if the text is absent, otherwise progressBar.
        int missingId = R.id.loadMore;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.loadMore);
        if (textView != null) {
            missingId = R.id.progressBar;
            ThrobberView throbberView = (ThrobberView) ViewFinder.findChildViewById(inflate, R.id.progressBar);
            if (throbberView != null) {
                ActionItemBinding actionItemBinding = new ActionItemBinding((ConstraintLayout) inflate, textView, throbberView, 0);
                return new LoadMoreViewHolder(actionItemBinding, this.listener);
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setItem(UiState newItem) {
        if (!EffectUtils.areEqual(this.item, newItem)) {
            UiState previous = this.item;
            boolean isShown = false;
            // A row is on screen exactly when the state is EndPlaceholder or PlaceholderItem,
            // matching getItemCount.
            boolean wasShown = !(previous instanceof EndPlaceholder) ? previous instanceof PlaceholderItem : true;
            if (newItem instanceof EndPlaceholder) {
                isShown = true;
            } else if (newItem instanceof PlaceholderItem) {
                isShown = true;
            }
            // Example: Placeholder to PlaceholderItem inserts row 0, PlaceholderItem to
            // EndPlaceholder changes row 0, and EndPlaceholder to Placeholder removes it; equal
            // states are skipped by the check above and send nothing.
            if (wasShown && !isShown) {
                notifyItemRangeRemoved(0, 1);
            } else if (isShown && !wasShown) {
                notifyItemRangeInserted(0, 1);
            } else if (wasShown && isShown) {
                notifyItemChanged(0);
            }
            this.item = newItem;
        }
    }
}
