/*
 * Holds one effect type row: its ActionItemBinding, whose constraint root becomes the itemView,
 * and the EffectTypeAdapter that the row's click listeners are built with.
 */
package app.photoeditor.effects;

import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.ActionItemBinding;

public final class EffectTypeViewHolder extends RecyclerView.ViewHolder {

    public final ActionItemBinding binding;
    public final EffectTypeAdapter adapter;
    public static final int ITEM_VIEW_TYPE = 0;

    public EffectTypeViewHolder(
            EffectTypeAdapter adapter,
            ActionItemBinding binding
    ) {
        super(binding.constraintRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
