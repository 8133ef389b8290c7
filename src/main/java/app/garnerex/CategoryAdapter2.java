/*
 * An outer adapter with exactly one row, whose view is a nested RecyclerView that shows the given
 * CategoryAdapter as a two-column grid. onCreateViewHolder inflates the CategoryListBinding and
 * sets the grid layout plus an AlternatingSpacingDecoration built from two dimension resources.
 * onBindViewHolder only attaches the inner adapter to that list.
 */
package app.garnerex;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import databinding.CategoryListBinding;
import lang.NullChecks;

public final class CategoryAdapter2 extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final CategoryAdapter categoryAdapter;

    public CategoryAdapter2(CategoryAdapter categoryAdapter) {
        NullChecks.checkArgumentNotNull(categoryAdapter, "categoryAdapter");
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Every position has the same view type, 101, so onCreateViewHolder never needs its type
        // argument.
        return 101;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only returns CategoryViewHolder2.
        CategoryViewHolder2 viewHolder = (CategoryViewHolder2) holder;
        CategoryAdapter adapter = this.categoryAdapter;
        NullChecks.checkArgumentNotNull(adapter, "adapter");
        ((RecyclerView) viewHolder.binding.list).setAdapter(adapter);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        NullChecks.checkArgumentNotNull(recyclerView, "parent");
        CategoryListBinding binding = CategoryListBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
        int outerMargin = recyclerView.getResources().getDimensionPixelSize(R.dimen.zalvaza_category_outer_margin);
        int innerMargin = recyclerView.getResources().getDimensionPixelSize(R.dimen.zalvaza_category_inner_margin);
        AlternatingSpacingDecoration decoration = new AlternatingSpacingDecoration(outerMargin, innerMargin);
        RecyclerView recyclerView3 = (RecyclerView) binding.list;
        recyclerView3.getContext();
        recyclerView3.setLayoutManager(new GridLayoutManager(recyclerView3.getContext(), 2));
        // The decoration is added once per created holder rather than in onBindViewHolder, since
        // each addItemDecoration call stacks another copy of the spacing.
        recyclerView3.addItemDecoration(decoration);
        return new CategoryViewHolder2(binding);
    }
}
