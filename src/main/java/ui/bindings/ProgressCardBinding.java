package ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds every view of the progress card; all fields are final and set once here.
 */
public final class ProgressCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout controls;
    public final FrameLayout frameBottom;
    public final FrameLayout frameTop;
    public final CircularProgressIndicator progressBottom;
    public final CircularProgressIndicator progressTop;
    public final AppCompatImageView imageTop;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageButton buttonPlay;
    public final AppCompatImageButton buttonPause;
    public final AppCompatImageButton buttonNext;
    public final AppCompatImageView imageCover;
    public final TextView timeText;
    public final View divider;
    public final AppCompatImageButton buttonClose;

    /**
     * Parameter order does not follow field order: progressTop is 4th, progressBottom 13th and
     * controls 14th. The same-typed parameters are told apart only by position: two frames, two
     * indicators, three TextViews and four image buttons. A swap among them compiles without
     * error.
     */
    public ProgressCardBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, CircularProgressIndicator circularProgressIndicator, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatImageButton appCompatImageButton3, AppCompatImageView appCompatImageView2, TextView textView3, CircularProgressIndicator circularProgressIndicator2, ConstraintLayout constraintLayout2, View view, AppCompatImageButton appCompatImageButton4) {
        this.root = constraintLayout;
        this.frameTop = frameLayout;
        this.frameBottom = frameLayout2;
        this.progressTop = circularProgressIndicator;
        this.imageTop = appCompatImageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.buttonPlay = appCompatImageButton;
        this.buttonPause = appCompatImageButton2;
        this.buttonNext = appCompatImageButton3;
        this.imageCover = appCompatImageView2;
        this.timeText = textView3;
        this.progressBottom = circularProgressIndicator2;
        this.controls = constraintLayout2;
        this.divider = view;
        this.buttonClose = appCompatImageButton4;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
