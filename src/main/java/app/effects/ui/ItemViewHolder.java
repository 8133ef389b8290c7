/*
 * A base view holder for list items. Subclasses supply bind to fill the item from an object, and
 * getItemView returns the holder's itemView.
 */
package app.effects.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor4.p0_2;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
        p0_2.x(view, "view");
    }

    public final View getItemView() {
        View view = this.itemView;
        p0_2.w(view, "itemView");
        return view;
    }

    public abstract void bind(Object obj);
}
