/*
 * Holds typed references to three image views, for cancel, done and play, under a RelativeLayout
 * root.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_playback_controller, the content of PlaybackControllerView (merged into it): the cancel, done
 * and play buttons.
 */
public final class ViewPlaybackControllerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView playbackControllerCancelButton;
    @NonNull
    public final AppCompatImageView playbackControllerDoneButton;
    @NonNull
    public final AppCompatImageView playbackControllerPlayButton;

    /**
     * Public, and there is no bind method: the caller finds the three views and passes them in.
     * Nothing here checks them for null or for belonging to rootView.
     */
    public ViewPlaybackControllerBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView playbackControllerCancelButton,
            @NonNull AppCompatImageView playbackControllerDoneButton,
            @NonNull AppCompatImageView playbackControllerPlayButton) {
        this.rootView = rootView;
        this.playbackControllerCancelButton = playbackControllerCancelButton;
        this.playbackControllerDoneButton = playbackControllerDoneButton;
        this.playbackControllerPlayButton = playbackControllerPlayButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Declared as View, so callers that need the RelativeLayout must cast; the object returned
        // is the rootView given to the constructor.
        return rootView;
    }
}
