/*
 * Holds the CategoryListBinding for CategoryAdapter2's single row. The binding's root must be a
 * RecyclerView, since it is cast and passed to the base holder as the row view.
 */
package app.garnerex;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CategoryListBinding;
import lang.NullChecks;

public final class CategoryViewHolder2 extends BaseTrackViewHolder {

    public final CategoryListBinding binding;

    public CategoryViewHolder2(CategoryListBinding binding) {
        super((RecyclerView) binding.root);
        RecyclerView root = (RecyclerView) binding.root;
        NullChecks.checkValueNotNull(root, "binding.root");
        this.binding = binding;
    }
}
