package app.editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.core.ui.widget.CustomFrameLayout;

import ui.bindings.DialogTitleBinding;

/**
 * Views of the edit volume sheet (edit_volume_v2_bottom_sheet), as ViewBindingFactory kind 23
 * finds them: the frame behind the sheet, its title bar, the slider container, the track type
 * label, the slider and the value label.
 */
public final class VolumeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CustomFrameLayout backgroundView;

  @NonNull
  public final DialogTitleBinding header;

  @NonNull
  public final ConstraintLayout seekBarContainer;

  @NonNull
  public final TextView trackType;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView volumeValue;

  /** The value text beside the slider, under the name the other sheet version reads. */
  @NonNull
  public final TextView percentText;

  public VolumeBinding(@NonNull CustomFrameLayout backgroundView, @NonNull DialogTitleBinding header,
      @NonNull ConstraintLayout seekBarContainer, @NonNull TextView trackType,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView volumeValue) {
    this.backgroundView = backgroundView;
    this.header = header;
    this.seekBarContainer = seekBarContainer;
    this.trackType = trackType;
    this.seekBar = seekBar;
    this.volumeValue = volumeValue;
    this.percentText = volumeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return backgroundView;
  }
}
