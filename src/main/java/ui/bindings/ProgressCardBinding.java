package ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of a music library track row (item_music_library_track): one field per view id;
 * the layout root fills both root and trackRootView.
 */
public final class ProgressCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout trackRootView;
    public final FrameLayout buttonsContainer;
    public final FrameLayout background;
    public final CircularProgressIndicator trackProgress;
    public final CircularProgressIndicator downloadProgress;
    public final AppCompatImageView playStopView;
    public final TextView subtitle;
    public final TextView title;
    public final AppCompatImageButton trackAccept;
    public final AppCompatImageButton trackBookmark;
    public final AppCompatImageButton trackCancel;
    public final AppCompatImageView trackCover;
    public final TextView trackLength;
    public final View trackTapArea;
    public final AppCompatImageButton warningImageView;

    /**
     * Parameters follow the view ids in alphabetical order, as TrackPagingAdapter passes them. The
     * same-typed parameters are told apart only by position: two frames, two indicators, three
     * TextViews and four image buttons. A swap among them compiles without error.
     */
    public ProgressCardBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, CircularProgressIndicator circularProgressIndicator, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatImageButton appCompatImageButton3, AppCompatImageView appCompatImageView2, TextView textView3, CircularProgressIndicator circularProgressIndicator2, ConstraintLayout constraintLayout2, View view, AppCompatImageButton appCompatImageButton4) {
        this.root = constraintLayout;
        this.background = frameLayout;
        this.buttonsContainer = frameLayout2;
        this.downloadProgress = circularProgressIndicator;
        this.playStopView = appCompatImageView;
        this.subtitle = textView;
        this.title = textView2;
        this.trackAccept = appCompatImageButton;
        this.trackBookmark = appCompatImageButton2;
        this.trackCancel = appCompatImageButton3;
        this.trackCover = appCompatImageView2;
        this.trackLength = textView3;
        this.trackProgress = circularProgressIndicator2;
        this.trackRootView = constraintLayout2;
        this.trackTapArea = view;
        this.warningImageView = appCompatImageButton4;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
