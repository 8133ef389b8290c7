/*
 * Holds one album row's view binding plus its owning adapter, which binding code uses to reach the
 * image loader and build the row's click listener.
 */
package gallery;

import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.DialogTitleBinding;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
	public final AlbumListAdapter adapter;
	public final DialogTitleBinding binding;

	public AlbumViewHolder(AlbumListAdapter adapter, DialogTitleBinding binding) {
		super(binding.frameRoot());
		this.adapter = adapter;
		this.binding = binding;
	}

	public static final int VIEW_TYPE = 0;
}
