/*
 * Row holder whose item view is the binding's root, which must be a LinearLayoutCompat or
 * construction throws; it keeps the adapter and binding for the code that fills the row.
 */
package app.garnerex;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.ConcatRecyclerBinding;

public final class BrowserItemHolder extends RecyclerView.ViewHolder {
    public final EditorItemAdapter adapter;
    public final ConcatRecyclerBinding binding;

    public BrowserItemHolder(EditorItemAdapter editorItemAdapter, ConcatRecyclerBinding concatRecyclerBinding) {
        super((LinearLayoutCompat) concatRecyclerBinding.root);
        this.adapter = editorItemAdapter;
        this.binding = concatRecyclerBinding;
    }
}
