/*
 * Holds one action button row: its ListItemBinding, whose root becomes the itemView, and the
 * owning ActionButtonAdapter, so the row's click listener can reach onClick.
 */
package app.photoeditor.effects;

import androidx.recyclerview.widget.RecyclerView;

import editor.ui.ListItemBinding;

public final class ActionButtonViewHolder extends RecyclerView.ViewHolder {

    public final ListItemBinding binding;
    public final ActionButtonAdapter adapter;

    public ActionButtonViewHolder(ActionButtonAdapter adapter, ListItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
