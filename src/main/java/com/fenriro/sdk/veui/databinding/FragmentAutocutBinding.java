/*
 * Holds typed references to the fifteen views of the auto-cut layout under one ConstraintLayout
 * root, so screen code reads fields instead of looking views up. The static bind method finds each
 * view by id below a given root and fails on the first one missing. It then passes the views in a
 * fixed order to the private constructor, and getRoot hands the root back to whoever attaches it.
 * All fields are final and set once, so a binding describes a single inflated view tree.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the auto-cut screen, layout fragment_autocut: the player surface with its
 * preview image, the themes list and the loading, error and presenting groups.
 */
public final class FragmentAutocutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Group autoCutErrorGroup;
    @NonNull
    public final AppCompatImageView autocutBackView;
    @NonNull
    public final AppCompatImageButton autocutCancelButton;
    @NonNull
    public final AppCompatImageButton autocutDoneButton;
    @NonNull
    public final Button autocutErrorButton;
    @NonNull
    public final View autocutLoadingBackground;
    @NonNull
    public final Group autocutLoadingGroup;
    @NonNull
    public final AppCompatImageButton autocutPlayButton;
    @NonNull
    public final FrameLayout autocutSurfaceParentView;
    /** The themes list (id autocutThemesRecyclerView). */
    @NonNull
    public final RecyclerView autocutList;
    @NonNull
    public final SurfaceView autocutVideoPreview;
    @NonNull
    public final TextView autocutWarningSubtitle;
    @NonNull
    public final ShapeableImageView imagePreview;
    @NonNull
    public final Group presentingGroup;
    /** The processing text (id processingTextView). */
    @NonNull
    public final TextView progressText;

    private FragmentAutocutBinding(@NonNull ConstraintLayout rootView, @NonNull Group autoCutErrorGroup,
            @NonNull AppCompatImageView autocutBackView, @NonNull AppCompatImageButton autocutCancelButton,
            @NonNull AppCompatImageButton autocutDoneButton, @NonNull Button autocutErrorButton,
            @NonNull View autocutLoadingBackground, @NonNull Group autocutLoadingGroup,
            @NonNull AppCompatImageButton autocutPlayButton, @NonNull FrameLayout autocutSurfaceParentView,
            @NonNull RecyclerView autocutList, @NonNull SurfaceView autocutVideoPreview,
            @NonNull TextView autocutWarningSubtitle, @NonNull ShapeableImageView imagePreview,
            @NonNull Group presentingGroup, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.autoCutErrorGroup = autoCutErrorGroup;
        this.autocutBackView = autocutBackView;
        this.autocutCancelButton = autocutCancelButton;
        this.autocutDoneButton = autocutDoneButton;
        this.autocutErrorButton = autocutErrorButton;
        this.autocutLoadingBackground = autocutLoadingBackground;
        this.autocutLoadingGroup = autocutLoadingGroup;
        this.autocutPlayButton = autocutPlayButton;
        this.autocutSurfaceParentView = autocutSurfaceParentView;
        this.autocutList = autocutList;
        this.autocutVideoPreview = autocutVideoPreview;
        this.autocutWarningSubtitle = autocutWarningSubtitle;
        this.imagePreview = imagePreview;
        this.presentingGroup = presentingGroup;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutocutBinding bind(@NonNull View rootView) {
        // The order of these ids is the contract for the constructor call below: index i here
        // becomes views[i] there and is cast to the type of the i-th parameter. For example, index
        // 9, autocutThemesRecyclerView, becomes the RecyclerView field autocutList, and index 14,
        // processingTextView, becomes progressText. Reordering or inserting an id without changing
        // that call shifts every later cast.
        int[] ids = {R.id.autoCutErrorGroup, R.id.autocutBackView, R.id.autocutCancelButton, R.id.autocutDoneButton,
                R.id.autocutErrorButton, R.id.autocutLoadingBackground, R.id.autocutLoadingGroup, R.id.autocutPlayButton,
                R.id.autocutSurfaceParentView, R.id.autocutThemesRecyclerView, R.id.autocutVideoPreview,
                R.id.autocutWarningSubtitle, R.id.imagePreview, R.id.presentingGroup, R.id.processingTextView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself. It yields null when rootView is not a ViewGroup or when no child carries the
            // id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first id that finds no view, so the message names only
                // that one. For example, a layout lacking both autocutPlayButton (index 7) and
                // imagePreview (index 12) reports autocutPlayButton.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the layout declares that view with that class or a subclass; a
        // mismatch throws ClassCastException here rather than when the field is used. views[5] is
        // passed uncast because autocutLoadingBackground is declared as View.
        return new FragmentAutocutBinding((ConstraintLayout) rootView, (Group) views[0], (AppCompatImageView) views[1],
                (AppCompatImageButton) views[2], (AppCompatImageButton) views[3], (Button) views[4], views[5],
                (Group) views[6], (AppCompatImageButton) views[7], (FrameLayout) views[8], (RecyclerView) views[9],
                (SurfaceView) views[10], (TextView) views[11], (ShapeableImageView) views[12], (Group) views[13],
                (TextView) views[14]);
    }
}
