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
    /** The same icon, under the name the recording-state callers read. */
    @NonNull
    public final AppCompatImageView icon;

    public ViewVoiceRecordingButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView voiceRecordingIcon) {
        this.rootView = rootView;
        this.voiceRecordingIcon = voiceRecordingIcon;
        this.icon = voiceRecordingIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
