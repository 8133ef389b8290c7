/*
 * Holds one album row's bound views together with the adapter that created it. Binding code reads
 * the adapter's image loader through this holder, and the row's click listener is built from that
 * adapter.
 */
package album.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holders.EffectItemHolder;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public static final int classId = 0;

    public final EffectItemHolder binding;
    public final AlbumListAdapter adapter;

    public AlbumViewHolder(AlbumListAdapter albumListAdapter, EffectItemHolder effectItemHolder) {
        super(effectItemHolder.getRootLayout());
        this.adapter = albumListAdapter;
        this.binding = effectItemHolder;
    }
}
