/*
 * RecyclerView holder for one row inflated from a ConstraintImageTextBinding; it keeps the binding
 * and the PlaylistAdapter that created it, so bind code can reach both.
 */
package app.garnerex;

import androidx.recyclerview.widget.RecyclerView;
import ui.bindings.ConstraintImageTextBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final PlaylistAdapter item;
    public final ConstraintImageTextBinding binding;

    public BindingViewHolder(PlaylistAdapter playlistAdapter, ConstraintImageTextBinding constraintImageTextBinding) {
        super(constraintImageTextBinding.root);
        this.item = playlistAdapter;
        this.binding = constraintImageTextBinding;
    }
}
