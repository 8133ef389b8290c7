/*
 * Binds the albums list layout, whose FrameLayout root holds a single required RecyclerView. bind
 * returns a binding when that list is found and throws naming its id otherwise.
 */
package com.fenriro.sdk.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/** View binding of the gallery's drop-down albums list, layout view_albums_list. */
public final class ViewAlbumsListBinding implements ViewBinding {
    private final FrameLayout rootView;
    /** The list's root, slid in and out from above. */
    public final FrameLayout albumsParentView;
    public final RecyclerView albumsRecyclerView;

    private ViewAlbumsListBinding(FrameLayout rootView, RecyclerView albumsRecyclerView) {
        this.rootView = rootView;
        // The root also serves as albumsParentView. findChildViewById skips the root itself, so
        // this field is set from rootView rather than looked up.
        this.albumsParentView = rootView;
        this.albumsRecyclerView = albumsRecyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is attached to parent only when attachToParent is true, and bind runs afterwards.
     */
    public static ViewAlbumsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_albums_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAlbumsListBinding bind(View rootView) {
        int id = R.id.albumsRecyclerView;
        RecyclerView albumsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (albumsRecyclerView != null) {
            // This cast requires the layout root to be a FrameLayout.
            return new ViewAlbumsListBinding((FrameLayout) rootView, albumsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
