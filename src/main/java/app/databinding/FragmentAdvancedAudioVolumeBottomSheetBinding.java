/*
 * Holds the volume sheet's views as final fields, each set once by the constructor. It does no
 * lookup of its own, so the caller must pass every view already found and non-null. getRoot hands
 * back the ConstraintLayout that serves as the sheet's content.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the trimmer's volume sheet (layout fragment_advanced_audio_volume_bottom_sheet):
 * a slider, title and percentage for the recorded video's sound and for the external (added)
 * sound, and close/done. AdvancedAudioVolumeBottomSheet looks the views up and builds it.
 */
public final class FragmentAdvancedAudioVolumeBottomSheetBinding implements ViewBinding {
    /**
     * Private, unlike every other field, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatSeekBar externalVideoVolumeSeekBar;
    @NonNull
    public final TextView externalVideoVolumeTitle;
    @NonNull
    public final TextView externalVideoVolumeValue;
    @NonNull
    public final AppCompatSeekBar recordedVideoVolumeSeekBar;
    @NonNull
    public final TextView recordedVideoVolumeTitle;
    @NonNull
    public final TextView recordedVideoVolumeValue;
    @NonNull
    public final AppCompatImageView volumeCloseButton;
    @NonNull
    public final AppCompatImageView volumeDoneButton;

    /**
     * Public so that the sheet can build it directly. The arguments come in this order: the
     * external-sound seek bar, title and value; then the same three for the recorded sound; then
     * close and done. Swapping two arguments of the same type, such as the two seek bars, still
     * compiles but binds the wrong views.
     */
    public FragmentAdvancedAudioVolumeBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatSeekBar externalVideoVolumeSeekBar, @NonNull TextView externalVideoVolumeTitle,
            @NonNull TextView externalVideoVolumeValue, @NonNull AppCompatSeekBar recordedVideoVolumeSeekBar,
            @NonNull TextView recordedVideoVolumeTitle, @NonNull TextView recordedVideoVolumeValue,
            @NonNull AppCompatImageView volumeCloseButton, @NonNull AppCompatImageView volumeDoneButton) {
        this.rootView = rootView;
        this.externalVideoVolumeSeekBar = externalVideoVolumeSeekBar;
        this.externalVideoVolumeTitle = externalVideoVolumeTitle;
        this.externalVideoVolumeValue = externalVideoVolumeValue;
        this.recordedVideoVolumeSeekBar = recordedVideoVolumeSeekBar;
        this.recordedVideoVolumeTitle = recordedVideoVolumeTitle;
        this.recordedVideoVolumeValue = recordedVideoVolumeValue;
        this.volumeCloseButton = volumeCloseButton;
        this.volumeDoneButton = volumeDoneButton;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
