/*
 * Groups the five views of the volume panel into public final fields set once by the constructor:
 * the seek bar, its title and value texts, and the close and done buttons. Nothing is looked up
 * here, so the caller supplies each view.
 */
package app.editor.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

/**
 * The video volume panel (ViewBindingFactory kind 7).
 * Its views are children of the layout's root, which getRoot returns.
 */
public final class FragmentEditVolumeBinding implements ViewBinding {
    @NonNull
    public final AppCompatSeekBar videoVolumeSeekBar;
    @NonNull
    public final TextView videoVolumeTitle;
    @NonNull
    public final TextView videoVolumeValue;
    @NonNull
    public final AppCompatImageView volumeCloseButton;
    @NonNull
    public final AppCompatImageView volumeDoneButton;

    public FragmentEditVolumeBinding(@NonNull AppCompatSeekBar videoVolumeSeekBar, @NonNull TextView videoVolumeTitle, @NonNull TextView videoVolumeValue, @NonNull AppCompatImageView volumeCloseButton, @NonNull AppCompatImageView volumeDoneButton) {
        this.videoVolumeSeekBar = videoVolumeSeekBar;
        this.videoVolumeTitle = videoVolumeTitle;
        this.videoVolumeValue = videoVolumeValue;
        this.volumeCloseButton = volumeCloseButton;
        this.volumeDoneButton = volumeDoneButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is derived rather than stored: it is whatever currently holds the seek bar,
        // cast from ViewParent to View.
        return (View) videoVolumeSeekBar.getParent();
    }
}
