package app.editor.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

/**
 * Each Group sets the visibility of all the views it references at once. The two groups can
 * therefore be shown or hidden independently of each other.
 */
public final class GroupedImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView cancellationIcon;

  @NonNull
  public final Group groupFirst;

  @NonNull
  public final ImageView second;

  @NonNull
  public final Group groupSecond;

  public GroupedImageBinding(@NonNull ImageView cancellationIcon, @NonNull Group groupFirst,
      @NonNull ImageView image, @NonNull TextView divider, @NonNull ImageView second,
      @NonNull Group groupSecond, @NonNull ImageView third) {
    this.cancellationIcon = cancellationIcon;
    this.groupFirst = groupFirst;
    this.second = second;
    this.groupSecond = groupSecond;
  }
}
