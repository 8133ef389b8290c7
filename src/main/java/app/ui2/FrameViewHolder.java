package app.ui2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;
import ui.bindings.ActionItemBinding;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
   public final ActionItemBinding item;
   public final EditorItemAdapter adapter;

   public FrameViewHolder(EditorItemAdapter adapter, ActionItemBinding item) {
      // item.root is cast to FrameLayout, so the binding's root must be one or construction
      // throws ClassCastException.
      super((FrameLayout) item.root);
      this.adapter = adapter;
      this.item = item;
   }
}
