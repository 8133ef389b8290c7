package app.editor.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.core.ui.widget.TrackCutView;

import ui.bindings.DialogTitleBinding;

/**
 * Views of the adjust-audio screen (fragment_adjust_audio_v2), as ViewBindingFactory kind 19
 * finds them: the chosen start and the track's duration, the hint shown in their place, the title
 * bar and the waveform the start is picked on.
 */
public final class AdjustDurationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adjustDurationView;

  @NonNull
  public final TextView adjustHintView;

  @NonNull
  public final AppCompatTextView adjustStartPositionView;

  @NonNull
  public final DialogTitleBinding toolbar;

  @NonNull
  public final TrackCutView trackCutView;

  public AdjustDurationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView adjustDurationView,
      @NonNull TextView adjustHintView, @NonNull AppCompatTextView adjustStartPositionView,
      @NonNull DialogTitleBinding toolbar, @NonNull TrackCutView trackCutView) {
    this.rootView = rootView;
    this.adjustDurationView = adjustDurationView;
    this.adjustHintView = adjustHintView;
    this.adjustStartPositionView = adjustStartPositionView;
    this.toolbar = toolbar;
    this.trackCutView = trackCutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
