/*
 * Holds an effect tile's progress ring, download button, bordered image and title, all found
 * elsewhere and passed in. It keeps no root of its own and derives one from the image's parent.
 */
package app.editor.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class BorderedProgressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CircularProgressIndicator downloadingAnimationView;

  @NonNull
  public final ImageView effectDownloadBtn;

  @NonNull
  public final BorderedImageView effectImageView;

  @NonNull
  public final TextView effectTitleView;

  public BorderedProgressBinding(@NonNull CircularProgressIndicator downloadingAnimationView,
      @NonNull ImageView effectDownloadBtn, @NonNull BorderedImageView effectImageView,
      @NonNull TextView effectTitleView) {
    this.downloadingAnimationView = downloadingAnimationView;
    this.effectDownloadBtn = effectDownloadBtn;
    this.effectImageView = effectImageView;
    this.effectTitleView = effectTitleView;
  }

  /** The effect view the content is merged into: the image's parent. */
  @NonNull
  @Override
  public View getRoot() {
    // Needs effectImageView to be attached: getParent() is null while it is detached, and a parent
    // that is not a View fails the cast.
    return (View) effectImageView.getParent();
  }
}
