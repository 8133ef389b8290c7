/*
 * Wraps a layout whose root is a single ImageView and exposes that view under two field names.
 */
package app.editor.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class SingleImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView rootView;

  /** The board's delete image is the root itself (BoardView, BoardDeleteIconTask). */
  @NonNull
  public final ImageView editorBoardDeleteImage;

  public SingleImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    // Same object as rootView, so both fields always agree.
    this.editorBoardDeleteImage = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
