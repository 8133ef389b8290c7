/*
 * RecyclerView adapter showing one square cell per interaction type. Each cell is inflated from
 * item_interaction at itemWidth by itemWidth pixels and filled by an InteractionIconViewHolder
 * from the type at its position; InteractionMarginProvider selector 1 supplies the width and the
 * list of enabled types.
 */
package app.editor.interactions;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import java.util.ArrayList;
import java.util.List;

import animation2.UiHelpersKt;

import app.editor7.InteractionType;

import app.ui.DispatchLambda;

import app.editor4.p0_2;

public final class InteractionListAdapter extends RecyclerView.Adapter {
    /**
     * Side length of each square cell, in pixels.
     */
    public final int itemWidth;
    public final List items;
    public final Function1 onItemClick;

    public InteractionListAdapter(int i, ArrayList arrayList, Function1 dispatchLambda) {
        this.itemWidth = i;
        this.items = arrayList;
        this.onItemClick = dispatchLambda;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InteractionIconViewHolder interactionIconViewHolder = (InteractionIconViewHolder) holder;
        interactionIconViewHolder.bindItem((InteractionType) this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        p0_2.x(parent, "parent");
        Context context = parent.getContext();
        p0_2.w(context, "parent.context");
        View viewInflate = UiHelpersKt.inflaterOf(context).inflate(R.layout.item_interaction, parent, false);
        // Replacing the inflated layout params makes the cell square whatever size the item layout
        // declares.
        viewInflate.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemWidth));
        return new InteractionIconViewHolder(this, viewInflate);
    }
}
