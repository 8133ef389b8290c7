/*
 * Holds a ConcatRecyclerBinding whose root, cast to ConstraintLayout, becomes the item view,
 * together with the GalleryAdapter that owns the row.
 */
package gallery;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.ConcatRecyclerBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
   public final GalleryAdapter adapter;
   public final ConcatRecyclerBinding binding;

   public ConstraintViewHolder(GalleryAdapter adapter, ConcatRecyclerBinding binding) {
      super((ConstraintLayout) binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }

   public static final int VIEW_TYPE = 0;
}
