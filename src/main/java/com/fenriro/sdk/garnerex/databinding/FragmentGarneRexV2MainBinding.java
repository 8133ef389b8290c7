/*
 * Binds the audio browser main page: a ConstraintLayout root with a search button, a list, an
 * empty-state layout and a progress Group. inflate creates the layout, attaches it to parent only
 * on request, and passes the root to bind. bind checks the four ids in that order and throws
 * naming the first one missing.
 */
package com.fenriro.sdk.garnerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the audio browser's (V2) main page, layout fragment_audio_browser_v2_main.
 */
public final class FragmentGarneRexV2MainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView searchButton;
    @NonNull
    public final RecyclerView mainRecycler;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final Group progress;

    /**
     * Parameters are matched by position, and each has a distinct type, so a reordered call would
     * not compile.
     */
    private FragmentGarneRexV2MainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView searchButton,
            @NonNull RecyclerView mainRecycler, @NonNull LinearLayout emptyView, @NonNull Group progress) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.mainRecycler = mainRecycler;
        this.emptyView = emptyView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGarneRexV2MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the root takes the parent's
        // layout params. A later addView attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_audio_browser_v2_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGarneRexV2MainBinding bind(@NonNull View rootView) {
        // The view with this id must be an AppCompatTextView or a subclass of it.
        // findChildViewById casts its result to the target type, so a view of another type fails
        // here with a ClassCastException.
        int id = R.id.searchButton;
        AppCompatTextView searchButton = ViewBindings.findChildViewById(rootView, id);
        if (searchButton != null) {
            id = R.id.mainRecycler;
            RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
            if (mainRecycler != null) {
                id = R.id.emptyView;
                LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    id = R.id.progress;
                    // progress is a ConstraintLayout Group, so toggling its visibility shows or
                    // hides all of its referenced views at once.
                    Group progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        return new FragmentGarneRexV2MainBinding((ConstraintLayout) rootView, searchButton, mainRecycler, emptyView, progress);
                    }
                }
            }
        }
        // id holds whichever of searchButton, mainRecycler, emptyView or progress was looked up
        // last, and that is the one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
