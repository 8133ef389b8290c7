/*
 * Holds two images, a list and a title found by a caller, plus the root they were found under,
 * which getRoot() returns.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView title;

  /**
   * Private, and it leaves root null; it is reached only through the public constructor, which
   * sets root straight afterwards.
   */
  private ImageListBinding(@NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RecyclerView imageList, @NonNull TextView title) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.imageList = imageList;
    this.title = title;
  }

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  public ImageListBinding(@NonNull View root, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull RecyclerView imageList, @NonNull TextView title) {
    this(firstImage, secondImage, imageList, title);
    this.root = root;
  }

  @Override
  public View getRoot() {
    // Returns the view passed as root to the public constructor.
    return root;
  }
}
