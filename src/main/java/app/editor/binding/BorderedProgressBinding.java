package app.editor.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds a progress indicator, an icon, a bordered image and a label. All are set once and never
 * replaced.
 */
public final class BorderedProgressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BorderedImageView borderedImage;

  @NonNull
  public final TextView label;

  public BorderedProgressBinding(@NonNull CircularProgressIndicator progressIndicator,
      @NonNull ImageView icon, @NonNull BorderedImageView borderedImage,
      @NonNull TextView label) {
    this.progressIndicator = progressIndicator;
    this.icon = icon;
    this.borderedImage = borderedImage;
    this.label = label;
  }
}
