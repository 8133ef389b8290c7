/*
 * RecyclerView holder for one editor action row, keeping the inflated binding and the adapter that
 * created it. The binding's root must be a RelativeLayout or the constructor's cast fails.
 */
package app.captions5;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;
import ui.bindings.ActionItemBinding;

public final class EffectViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final EditorItemAdapter listener;
    public final ActionItemBinding binding;

    public EffectViewHolder(EditorItemAdapter adapter, ActionItemBinding receiver) {
        super((RelativeLayout) receiver.root);
        this.listener = adapter;
        this.binding = receiver;
    }

}
