/*
 * A grid cell holder that keeps the cell's ConstraintImageTextBinding, whose root becomes the
 * holder's view, and the CategoryGridAdapter that created it.
 */
package app.garnerex;

import ui.bindings.ConstraintImageTextBinding;

public final class CategoryItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final CategoryGridAdapter adapter;

    public final ConstraintImageTextBinding binding;

    public CategoryItemViewHolder(CategoryGridAdapter categoryGridAdapter, ConstraintImageTextBinding itemBinding) {
        super(itemBinding.root);
        this.adapter = categoryGridAdapter;
        this.binding = itemBinding;
    }
}
