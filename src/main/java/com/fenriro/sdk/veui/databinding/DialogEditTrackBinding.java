/*
 * Binds the track sheet's views. bind finds close, title and done one after another, then looks up
 * the trimmer and the three seek bars together. It builds the binding only if all seven views
 * exist. When one is missing, it throws a NullPointerException naming the first missing id in the
 * order close, title, done, trimmer, fade in, fade out, volume. No inflate is offered, so the
 * layout is inflated elsewhere and its root passed in.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView;

/**
 * View binding of the music editor's track sheet (EditTrackDialog), layout dialog_edit_track: close,
 * the track's title (id editTrackTitle), done, the trimmer (id editTrackMediaTrimmer), and the fade in, fade out and
 * volume bars.
 */
public final class DialogEditTrackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView editTrackCloseBtn;
    @NonNull
    public final TextView trackTitle;
    @NonNull
    public final ImageView editTrackDoneBtn;
    @NonNull
    public final MediaTrimmerContainerView mediaTrimmer;
    @NonNull
    public final SeekBar fadeInSeekBar;
    @NonNull
    public final SeekBar fadeOutSeekBar;
    @NonNull
    public final SeekBar volumeSeekBar;

    private DialogEditTrackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editTrackCloseBtn,
            @NonNull TextView trackTitle, @NonNull ImageView editTrackDoneBtn, @NonNull MediaTrimmerContainerView mediaTrimmer,
            @NonNull SeekBar fadeInSeekBar, @NonNull SeekBar fadeOutSeekBar, @NonNull SeekBar volumeSeekBar) {
        this.rootView = rootView;
        this.editTrackCloseBtn = editTrackCloseBtn;
        this.trackTitle = trackTitle;
        this.editTrackDoneBtn = editTrackDoneBtn;
        this.mediaTrimmer = mediaTrimmer;
        this.fadeInSeekBar = fadeInSeekBar;
        this.fadeOutSeekBar = fadeOutSeekBar;
        this.volumeSeekBar = volumeSeekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Finds every view of the sheet under root; a missing one fails with its id's name. */
    @NonNull
    public static DialogEditTrackBinding bind(@NonNull View root) {
        int id = R.id.editTrackCloseBtn;
        ImageView close = ViewBindings.findChildViewById(root, id);
        if (close != null) {
            id = R.id.editTrackTitle;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.editTrackDoneBtn;
                ImageView done = ViewBindings.findChildViewById(root, id);
                if (done != null) {
                    id = R.id.editTrackMediaTrimmer;
                    MediaTrimmerContainerView trimmer = ViewBindings.findChildViewById(root, id);
                    // The three seek bars are looked up even when the trimmer is missing, and
                    // their results only matter once the trimmer is found.
                    SeekBar fadeIn = ViewBindings.findChildViewById(root, R.id.editTrackFadeInSeekBar);
                    SeekBar fadeOut = ViewBindings.findChildViewById(root, R.id.editTrackFadeOutSeekBar);
                    SeekBar volume = ViewBindings.findChildViewById(root, R.id.editTrackVolumeSeekBar);
                    // Picks the first missing id among the last four views. For example, with the
                    // trimmer and the fade-in bar found but the fade-out bar missing, id becomes
                    // R.id.editTrackFadeOutSeekBar. With all three other views present, id ends as
                    // the volume bar's, which is used only if the check below fails on volume.
                    id = trimmer == null ? id : fadeIn == null ? R.id.editTrackFadeInSeekBar
                            : fadeOut == null ? R.id.editTrackFadeOutSeekBar : R.id.editTrackVolumeSeekBar;
                    if (trimmer != null && fadeIn != null && fadeOut != null && volume != null) {
                        // The root has to be a ConstraintLayout, or this cast throws a
                        // ClassCastException.
                        return new DialogEditTrackBinding((ConstraintLayout) root, close, title, done, trimmer, fadeIn, fadeOut, volume);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
