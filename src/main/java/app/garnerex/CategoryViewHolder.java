/*
 * Holds one category row: the binding's root becomes the item view, and the creating adapter is
 * kept so binding can hand it to the row's click handler.
 */
package app.garnerex;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.ActionItemBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
  public final CategoryAdapter adapter;
  public final ActionItemBinding binding;

  public CategoryViewHolder(CategoryAdapter categoryAdapter, ActionItemBinding actionItemBinding) {
    super((LinearLayoutCompat) actionItemBinding.root);
    this.adapter = categoryAdapter;
    this.binding = actionItemBinding;
  }
}
