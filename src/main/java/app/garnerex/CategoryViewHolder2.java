package app.garnerex;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CategoryListBinding;
import lang.NullChecks;

public final class CategoryViewHolder2 extends BaseViewHolder {

    public final CategoryListBinding binding;

    public CategoryViewHolder2(CategoryListBinding binding) {
        // The layout root must be a RecyclerView, or this cast throws.
        RecyclerView root = (RecyclerView) binding.root;
        NullChecks.checkValueNotNull(root, "binding.root");
        super(root);
        this.binding = binding;
    }
}
