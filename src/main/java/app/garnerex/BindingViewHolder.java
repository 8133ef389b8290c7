package app.garnerex;

import androidx.recyclerview.widget.b2_2;
import ui.bindings.ConstraintImageTextBinding;

/**
 * Row holder keeping its playlist adapter and the row binding together.
 */
public final class BindingViewHolder extends b2_2 {
    public final PlaylistAdapter item;
    public final ConstraintImageTextBinding binding;

    public BindingViewHolder(PlaylistAdapter playlistAdapter, ConstraintImageTextBinding constraintImageTextBinding) {
        super(constraintImageTextBinding.root);
        this.item = playlistAdapter;
        this.binding = constraintImageTextBinding;
    }
}
