/*
 * Binds the music library search screen's views. bind walks six ids in a fixed order, stops at the
 * first one absent and throws naming it; otherwise it wraps the root and four of those views.
 * getRoot returns that root.
 */
package ui.bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.garnerex.ui.musiclibrary.widget.MusicLibrarySearchView;
import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the music library's search screen (SearchFragment): the no-matches group, the
 * progress, the result list and the search field.
 */
public final class MusicSearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Group noMatchesView;
    public final ProgressBar searchProgress;
    public final RecyclerView searchRecycler;
    public final MusicLibrarySearchView searchView;

    public MusicSearchBinding(ConstraintLayout root, Group noMatchesView, ProgressBar searchProgress,
            RecyclerView searchRecycler, MusicLibrarySearchView searchView) {
        this.root = root;
        this.noMatchesView = noMatchesView;
        this.searchProgress = searchProgress;
        this.searchRecycler = searchRecycler;
        this.searchView = searchView;
    }

    /** Binds the screen's root view; throws NullPointerException naming the first id that is missing. */
    public static MusicSearchBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a break leaves the block the message names
        // the id that failed. For example, a layout without searchRecycler throws naming
        // R.id.searchRecycler after the first four lookups succeed.
        int id;
        missingId: {
            id = R.id.noMatchesText;
            // noMatchesText and searchNoMatches are looked up only to require them: bind fails
            // without them, but the binding keeps neither as a field.
            AppCompatTextView noMatchesText = ViewBindings.findChildViewById(rootView, id);
            if (noMatchesText == null) break missingId;
            id = R.id.noMatchesView;
            Group noMatchesView = ViewBindings.findChildViewById(rootView, id);
            if (noMatchesView == null) break missingId;
            id = R.id.searchNoMatches;
            AppCompatImageView searchNoMatches = ViewBindings.findChildViewById(rootView, id);
            if (searchNoMatches == null) break missingId;
            id = R.id.searchProgress;
            ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchProgress == null) break missingId;
            id = R.id.searchRecycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) break missingId;
            id = R.id.searchView;
            MusicLibrarySearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) break missingId;
            // The root is cast to ConstraintLayout only here, after all six lookups; a root of
            // another type throws ClassCastException rather than the missing-id error.
            return new MusicSearchBinding((ConstraintLayout) rootView, noMatchesView, searchProgress, searchRecycler, searchView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
