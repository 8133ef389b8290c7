/*
 * Binds the photo gallery layout's eight required child views into fields on a FrameLayout root.
 * inflate creates the layout, attaches it to parent only when asked, and passes the root to bind.
 * bind checks the ids in a fixed order and returns a binding only if all eight are found;
 * otherwise it throws naming the first id that is absent.
 */
package com.fenriro.sdk.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/** View binding of the photo editor's gallery, layout fragment_photo_gallery. */
public final class FragmentPhotoGalleryBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it receives, so the layout root must be a FrameLayout.
     */
    private final FrameLayout rootView;
    public final ImageView photoGalleryCloseButton;
    public final LinearLayout photoGalleryTitleContainer;
    public final TextView albumTitle;
    public final RecyclerView galleryRecyclerView;
    public final TextView emptyGallery;
    /** The albums page, over the pictures. */
    public final FrameLayout photoGalleryAlbumsPanel;
    public final ImageView photoGalleryAlbumsBackButton;
    public final RecyclerView albumsRecyclerView;

    /**
     * Parameters are matched by position. There are two ImageViews, two TextViews and two
     * RecyclerViews, so reordering arguments of the same type would compile but swap views.
     */
    private FragmentPhotoGalleryBinding(FrameLayout rootView, ImageView closeButton, LinearLayout titleContainer,
            TextView albumTitle, RecyclerView galleryRecyclerView, TextView emptyGallery, FrameLayout albumsPanel,
            ImageView albumsBackButton, RecyclerView albumsRecyclerView) {
        this.rootView = rootView;
        this.photoGalleryCloseButton = closeButton;
        this.photoGalleryTitleContainer = titleContainer;
        this.albumTitle = albumTitle;
        this.galleryRecyclerView = galleryRecyclerView;
        this.emptyGallery = emptyGallery;
        this.photoGalleryAlbumsPanel = albumsPanel;
        this.photoGalleryAlbumsBackButton = albumsBackButton;
        this.albumsRecyclerView = albumsRecyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent without attaching it, so the root still gets the
     * parent's layout params. addView then attaches it only on request, which needs a non-null
     * parent.
     */
    public static FragmentPhotoGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in this order: close button, title container, album title, grid, empty view,
     * albums panel, albums back button, albums list. The first null falls through the nest with id
     * holding that view's id.
     */
    public static FragmentPhotoGalleryBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.photoGalleryCloseButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.photoGalleryTitleContainer;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer != null) {
                // Field names do not always match ids. The field albumTitle comes from the id
                // photoGalleryAlbumTitle, and emptyGallery from photoGalleryEmptyView, so look up
                // these ids, not the field names, in the layout.
                id = R.id.photoGalleryAlbumTitle;
                TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
                if (albumTitle != null) {
                    id = R.id.galleryRecyclerView;
                    RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
                    if (grid != null) {
                        id = R.id.photoGalleryEmptyView;
                        TextView empty = ViewBindings.findChildViewById(rootView, id);
                        if (empty != null) {
                            id = R.id.photoGalleryAlbumsPanel;
                            FrameLayout albumsPanel = ViewBindings.findChildViewById(rootView, id);
                            if (albumsPanel != null) {
                                id = R.id.photoGalleryAlbumsBackButton;
                                ImageView albumsBack = ViewBindings.findChildViewById(rootView, id);
                                if (albumsBack != null) {
                                    id = R.id.albumsRecyclerView;
                                    RecyclerView albums = ViewBindings.findChildViewById(rootView, id);
                                    if (albums != null) {
                                        // All eight lookups have succeeded here, and the root is
                                        // cast because findChildViewById never returns the root
                                        // itself.
                                        return new FragmentPhotoGalleryBinding((FrameLayout) rootView, closeButton,
                                                titleContainer, albumTitle, grid, empty, albumsPanel, albumsBack, albums);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this point. The resource name of the last id tried becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
