/*
 * Abstract view holder base that uses the given RecyclerView as its item view.
 */
package app.garnerex;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTrackViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public BaseTrackViewHolder(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
