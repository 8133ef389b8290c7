package app.editor.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenriro.sdk.veui.ui.widget.SpeedSeekBar;

import ui.bindings.DialogTitleBinding;

/**
 * Keeps the nested dialog title binding as a whole object rather than its views. Title views are
 * reached through dialogTitle.
 */
public final class SpeedControlBinding implements p3.a_2 {
  @NonNull
  public final DialogTitleBinding dialogTitle;

  @NonNull
  public final SpeedSeekBar speedSeekBar;

  @NonNull
  public final TextView speedText;

  public SpeedControlBinding(@NonNull DialogTitleBinding dialogTitle,
      @NonNull SpeedSeekBar speedSeekBar, @NonNull TextView speedText) {
    this.dialogTitle = dialogTitle;
    this.speedSeekBar = speedSeekBar;
    this.speedText = speedText;
  }
}
