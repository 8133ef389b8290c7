/*
 * Wraps a ConcatRecyclerBinding as a RecyclerView row: the binding's frameRoot view becomes the
 * item view, and the binding and the given adapter stay reachable through final fields.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;
import ui.bindings.ConcatRecyclerBinding;

public final class AdapterViewHolder extends RecyclerView.ViewHolder {
   public final ConcatRecyclerBinding item;
   public final EditorItemAdapter adapter;

   public AdapterViewHolder(EditorItemAdapter adapter, ConcatRecyclerBinding item) {
      super(item.frameRoot());
      this.adapter = adapter;
      this.item = item;
   }
}
