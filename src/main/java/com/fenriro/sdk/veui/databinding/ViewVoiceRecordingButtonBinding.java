package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_voice_recording_button, the content of VoiceRecordingButton (merged into it): its icon.
 */
public final class ViewVoiceRecordingButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView voiceRecordingIcon;

    public ViewVoiceRecordingButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView voiceRecordingIcon) {
        this.rootView = rootView;
        this.voiceRecordingIcon = voiceRecordingIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
