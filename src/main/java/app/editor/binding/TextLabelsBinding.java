package app.editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds three text views and, when given, the layout's root. Each is set once and never changes.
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

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  public TextLabelsBinding(@NonNull View root, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this(firstText, secondText, thirdText);
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
