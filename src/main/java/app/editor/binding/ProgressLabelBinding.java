/*
 * Holds an icon, a circular progress indicator and a title, plus the root they were found under.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressLabelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView title;

  /**
   * Public, and it leaves root null, so getRoot() on an instance built this way returns null; the
   * four-argument constructor sets the root.
   */
  public ProgressLabelBinding(@NonNull ImageView icon,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView title) {
    this.icon = icon;
    this.progressIndicator = progressIndicator;
    this.title = title;
  }

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  public ProgressLabelBinding(@NonNull View root, @NonNull ImageView icon, @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView title) {
    this(icon, progressIndicator, title);
    this.root = root;
  }

  @Override
  public View getRoot() {
    // Not marked @NonNull, because root is unset when the three-argument constructor was used.
    return root;
  }
}
