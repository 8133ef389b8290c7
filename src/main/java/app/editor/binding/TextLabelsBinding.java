package app.editor.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds three text views and no root view. Each is set once and never changes.
 */
public final class TextLabelsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public TextLabelsBinding(@NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
