/*
 * Bare holder that keeps a view binding, with its root as the item view, and the EditorItemAdapter
 * passed in, for binding code to reach both.
 */
package app.captions2;

import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;

import ui.bindings.ActionItemBinding;

public final class StyleViewHolder extends RecyclerView.ViewHolder {

    public final ActionItemBinding binding;
    public final EditorItemAdapter listener;

    public final static int VIEW_TYPE = 0;

    public StyleViewHolder(EditorItemAdapter listener, ActionItemBinding binding) {
        super(binding.constraintRoot());
        this.listener = listener;
        this.binding = binding;
    }
}
