package app.effects.ui;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;

import ui.bindings.ActionItemBinding;

/**
 * The holder's view is binding.root, which must be a RelativeLayout or the cast fails.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final EditorItemAdapter presenter;
    public final ActionItemBinding binding;

    public ItemHolder(EditorItemAdapter editorItemAdapter, ActionItemBinding actionItemBinding) {
        super((RelativeLayout) actionItemBinding.root);
        this.presenter = editorItemAdapter;
        this.binding = actionItemBinding;
    }
}
