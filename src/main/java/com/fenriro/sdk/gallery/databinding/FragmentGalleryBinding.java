/*
 * Binds the gallery page layout to an object that holds its root ConstraintLayout, the empty-state
 * title and container, the grid's RecyclerView and the loading throbber. inflate inflates the
 * layout and passes it to bind. bind looks the four children up one after another through nested
 * checks and builds the binding only when all four are found; otherwise it throws, naming the
 * first id missing.
 */
package com.fenriro.sdk.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.ve.demo.R;

/** View binding of a gallery grid page, layout fragment_gallery. */
public final class FragmentGalleryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView galleryEmptyTitleView;
    public final LinearLayout galleryEmptyView;
    /** The page's root, where its messages show. */
    public final ConstraintLayout galleryParentView;
    public final RecyclerView galleryRecyclerView;
    public final ThrobberView loadingTrobber;

    private FragmentGalleryBinding(ConstraintLayout rootView, TextView galleryEmptyTitleView,
            LinearLayout galleryEmptyView, RecyclerView galleryRecyclerView, ThrobberView loadingTrobber) {
        this.rootView = rootView;
        this.galleryEmptyTitleView = galleryEmptyTitleView;
        this.galleryEmptyView = galleryEmptyView;
        // galleryParentView is not looked up: it is the same object as rootView, so it and
        // getRoot() return one view.
        this.galleryParentView = rootView;
        this.galleryRecyclerView = galleryRecyclerView;
        this.loadingTrobber = loadingTrobber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout params come from parent while the view stays detached; it is added only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGalleryBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.galleryEmptyTitleView;
        TextView galleryEmptyTitleView = ViewBindings.findChildViewById(rootView, id);
        // Each nesting level runs only when the previous view was found, and id moves on before
        // each lookup; if the RecyclerView is missing, the exception names galleryRecyclerView.
        if (galleryEmptyTitleView != null) {
            id = R.id.galleryEmptyView;
            LinearLayout galleryEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (galleryEmptyView != null) {
                id = R.id.galleryRecyclerView;
                RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (galleryRecyclerView != null) {
                    id = R.id.loadingTrobber;
                    ThrobberView loadingTrobber = ViewBindings.findChildViewById(rootView, id);
                    if (loadingTrobber != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // ends in a ClassCastException.
                        return new FragmentGalleryBinding((ConstraintLayout) rootView, galleryEmptyTitleView,
                                galleryEmptyView, galleryRecyclerView, loadingTrobber);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
