/*
 * Holds one effect button row: its ListItemBinding, whose root becomes the itemView, and the
 * EffectButtonAdapter that each bind passes into the row's click listener.
 */
package app.photoeditor.effects;

import androidx.recyclerview.widget.RecyclerView;

import editor.ui.ListItemBinding;

public final class EffectButtonViewHolder extends RecyclerView.ViewHolder {

    public final ListItemBinding binding;
    public final EffectButtonAdapter adapter;

    public EffectButtonViewHolder(EffectButtonAdapter adapter, ListItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
