/*
 * Binds the audio browser search page, a ConstraintLayout root with a MusicLibrarySearchView, a
 * results list, a progress view and a no-matches Group. It is built only through bind, from a view
 * the caller has already inflated. bind checks the four ids in order and throws naming the first
 * one missing.
 */
package com.fenriro.sdk.garnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.garnerex.ui.musiclibrary.widget.MusicLibrarySearchView;
import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the audio browser's (V2) search page, layout fragment_audio_browser_v2_search.
 */
public final class FragmentGarneRexV2SearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MusicLibrarySearchView searchView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View searchProgress;
    @NonNull
    public final Group noMatchesView;

    /**
     * The constructor is private, so bind is the only way to make a binding, and it has already
     * checked that all four views are non-null.
     */
    private FragmentGarneRexV2SearchBinding(@NonNull ConstraintLayout rootView, @NonNull MusicLibrarySearchView searchView,
            @NonNull RecyclerView recyclerView, @NonNull View searchProgress, @NonNull Group noMatchesView) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.searchProgress = searchProgress;
        this.noMatchesView = noMatchesView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The nested checks stop at the first null, leaving id on the view that was not found.
     */
    @NonNull
    public static FragmentGarneRexV2SearchBinding bind(@NonNull View rootView) {
        int id = R.id.searchView;
        // The found view must be a MusicLibrarySearchView. Since findChildViewById casts its
        // result to the target type, a plain view under this id throws a ClassCastException rather
        // than returning null.
        MusicLibrarySearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView != null) {
            // The field recyclerView is filled from the id searchRecycler.
            id = R.id.searchRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.searchProgress;
                // This is typed only as View, so any kind of view under this id passes the lookup.
                View searchProgress = ViewBindings.findChildViewById(rootView, id);
                if (searchProgress != null) {
                    id = R.id.noMatchesView;
                    Group noMatchesView = ViewBindings.findChildViewById(rootView, id);
                    if (noMatchesView != null) {
                        return new FragmentGarneRexV2SearchBinding((ConstraintLayout) rootView, searchView, recyclerView,
                                searchProgress, noMatchesView);
                    }
                }
            }
        }
        // The exception message names the id held in id, which is the first of the four that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
