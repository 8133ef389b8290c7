/*
 * Holds the views of the tracks page's layout once it is inflated or bound. inflate builds the
 * view tree and passes it to bind. bind looks up the list and the progress group by id and only
 * then builds the binding, so a binding never exists with a missing view. Callers read recycler
 * and progress directly, and getRoot for the ConstraintLayout root.
 */
package com.fenriro.sdk.garnerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the audio browser's (V2) tracks page, layout fragment_audio_browser_v2_tracks.
 */
public final class FragmentGarneRexV2TracksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Group progress;

    private FragmentGarneRexV2TracksBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler, @NonNull Group progress) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGarneRexV2TracksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the root's layout params.
        // Attaching happens only through the addView below when asked, so the view is added at
        // most once.
        View root = inflater.inflate(R.layout.fragment_audio_browser_v2_tracks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGarneRexV2TracksBinding bind(@NonNull View rootView) {
        int id = R.id.featuredRecycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            id = R.id.progress;
            Group progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                return new FragmentGarneRexV2TracksBinding((ConstraintLayout) rootView, recycler, progress);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
