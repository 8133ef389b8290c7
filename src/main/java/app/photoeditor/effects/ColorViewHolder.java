package app.photoeditor.effects;

import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;
import ui.bindings.ConcatRecyclerBinding;

import com.fenriro.sdk.core.ui.widget.ColorView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {

    public final ConcatRecyclerBinding binding;
    public final EditorItemAdapter adapter;

    /**
     * binding.root must be a ColorView, because it becomes itemView and the cast throws
     * otherwise.
     */
    public ColorViewHolder(EditorItemAdapter adapter, ConcatRecyclerBinding binding) {
        super((ColorView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
