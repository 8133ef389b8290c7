package app.garnerex;

import databinding.CategoryItemBinding;

public final class CategoryItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final CategoryGridAdapter adapter;

    public final CategoryItemBinding binding;

    /**
     * Keeps the adapter that created it together with the binding, whose root becomes the item
     * view.
     */
    public CategoryItemViewHolder(CategoryGridAdapter categoryGridAdapter, CategoryItemBinding itemBinding) {
        super(itemBinding.root);
        this.adapter = categoryGridAdapter;
        this.binding = itemBinding;
    }
}
