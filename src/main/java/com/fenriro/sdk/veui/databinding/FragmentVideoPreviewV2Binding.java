/*
 * Holds typed references to the preview screen's eight child views and its ConstraintLayout root.
 * inflate creates the layout and passes its root to bind, which looks each view up by id in a
 * fixed order and throws on the first one missing. Only when all eight are found does the private
 * constructor store them. The root is exposed both through getRoot and through the public field
 * videoPreviewParentView.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.BoardView;

/**
 * View binding of the V2 editor's preview screen (VideoPreviewFragment), layout
 * fragment_video_preview_v2: the top bar (back, edit, next), the video surface, the playback bar
 * (play, seek bar, time) and the effects board over the video.
 */
public final class FragmentVideoPreviewV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /** The root layout, under the name the snackbar callers read. */
    @NonNull
    public final ConstraintLayout videoPreviewParentView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatButton editButton;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final AppCompatImageButton playButton;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView playbackTextView;

    @NonNull
    public final BoardView boardView;


    /**
     * Private; called only by bind, after each of the eight lookups has returned a view.
     */
    private FragmentVideoPreviewV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton backButton,
            @NonNull AppCompatButton editButton,
            @NonNull AppCompatButton nextButton,
            @NonNull SurfaceView surfaceView,
            @NonNull AppCompatImageButton playButton,
            @NonNull AppCompatSeekBar seekBar,
            @NonNull AppCompatTextView playbackTextView,
            @NonNull BoardView boardView) {
        this.rootView = rootView;
        // Both fields take the same root, so getRoot and videoPreviewParentView always return the
        // same object.
        this.videoPreviewParentView = rootView;
        this.backButton = backButton;
        this.editButton = editButton;
        this.nextButton = nextButton;
        this.surfaceView = surfaceView;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.playbackTextView = playbackTextView;
        this.boardView = boardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPreviewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root parent's layout params. The
        // root is added below only when attachToParent is true and parent is non-null, so a null
        // parent yields a detached root rather than failing.
        View root = inflater.inflate(R.layout.fragment_video_preview_v2, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing a view throws with the root already
        // inside parent.
        return bind(root);
    }

    /** Looks up each view under rootView and fails on the first one missing. */
    @NonNull
    public static FragmentVideoPreviewV2Binding bind(@NonNull View rootView) {
        // Each lookup has its own null check and throw, so the order here decides which id is
        // reported when several are missing. For example, with both seekBar and boardView absent,
        // the message names seekBar.
        int id;
        id = R.id.backButton;
        // findChildViewById returns its generic type and the assignment casts it. A view that has
        // this id but another class throws ClassCastException here, not the missing-view
        // exception.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.editButton;
        AppCompatButton editButton = ViewBindings.findChildViewById(rootView, id);
        if (editButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.nextButton;
        AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.surfaceView;
        SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
        if (surfaceView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.playButton;
        AppCompatImageButton playButton = ViewBindings.findChildViewById(rootView, id);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.seekBar;
        AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.playbackTextView;
        AppCompatTextView playbackTextView = ViewBindings.findChildViewById(rootView, id);
        if (playbackTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.boardView;
        BoardView boardView = ViewBindings.findChildViewById(rootView, id);
        if (boardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast comes last, after every child was found, so a root that is not a
        // ConstraintLayout fails here with ClassCastException.
        return new FragmentVideoPreviewV2Binding((ConstraintLayout) rootView, backButton, editButton, nextButton, surfaceView, playButton, seekBar, playbackTextView, boardView);
    }
}
