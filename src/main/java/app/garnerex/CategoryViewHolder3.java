/*
 * View holder for a PlaylistRowAdapter row whose root is the RecyclerView of a
 * ConcatRecyclerBinding, keeping the owning adapter and the binding.
 */
package app.garnerex;

import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.ConcatRecyclerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder3 extends BaseTrackViewHolder {
    public final PlaylistRowAdapter owner;

    public final ConcatRecyclerBinding binding;

    public CategoryViewHolder3(PlaylistRowAdapter playlistRowAdapter, ConcatRecyclerBinding concatRecyclerBinding) {
        // The binding root is cast to RecyclerView; any other root type throws ClassCastException.
        super((RecyclerView) concatRecyclerBinding.root);
        this.owner = playlistRowAdapter;
        this.binding = concatRecyclerBinding;
    }
}
