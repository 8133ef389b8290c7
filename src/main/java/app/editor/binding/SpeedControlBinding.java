/*
 * Holds a speed dialog's root, its title binding, a SpeedSeekBar and the text beside it; getRoot()
 * returns the root passed in.
 */
package app.editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenriro.sdk.veui.ui.widget.SpeedSeekBar;

import ui.bindings.DialogTitleBinding;

public final class SpeedControlBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View root;

  /**
   * A nested binding kept whole; the title's own views are reached through it.
   */
  @NonNull
  public final DialogTitleBinding dialogTitle;

  @NonNull
  public final SpeedSeekBar speedSeekBar;

  @NonNull
  public final TextView speedText;

  public SpeedControlBinding(@NonNull View root, @NonNull DialogTitleBinding dialogTitle,
      @NonNull SpeedSeekBar speedSeekBar, @NonNull TextView speedText) {
    this.root = root;
    this.dialogTitle = dialogTitle;
    this.speedSeekBar = speedSeekBar;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
