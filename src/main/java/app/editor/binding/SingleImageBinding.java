package app.editor.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The root is the ImageView itself, so this binding has no child views.
 */
public final class SingleImageBinding implements p3.a_2 {
  @NonNull
  public final ImageView rootView;

  public SingleImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }
}
