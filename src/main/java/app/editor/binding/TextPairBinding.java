/*
 * Holds two text views and reads the root from the first one's parent.
 */
package app.editor.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TextPairBinding(@NonNull TextView firstText, @NonNull TextView secondText, int i) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public final TextView getFirstText() {
    return firstText;
  }

  /** The two views' parent. */
  @Override
  @NonNull
  public android.view.View getRoot() {
    // Needs firstText to be attached: getParent() is null before that, and a parent that is not a
    // View fails the cast.
    return (android.view.View) firstText.getParent();
  }
}
