package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView;
import com.fenriro.sdk.veui.ui.widget.music.SoundWaveView;

/**
 * View binding of view_media_trimmer_container, the content of MediaTrimmerContainerView (merged into it): the sound
 * wave, the trimmer over it and the label of the dragged trim position.
 */
public final class ViewMediaTrimmerContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SoundWaveView audioSoundWaveView;
    @NonNull
    public final TextView audioTrimmerPositionTextView;
    @NonNull
    public final MediaTrimmerView mediaTrimmerView;

    public ViewMediaTrimmerContainerBinding(@NonNull FrameLayout rootView, @NonNull SoundWaveView audioSoundWaveView,
            @NonNull TextView audioTrimmerPositionTextView, @NonNull MediaTrimmerView mediaTrimmerView) {
        this.rootView = rootView;
        this.audioSoundWaveView = audioSoundWaveView;
        this.audioTrimmerPositionTextView = audioTrimmerPositionTextView;
        this.mediaTrimmerView = mediaTrimmerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
