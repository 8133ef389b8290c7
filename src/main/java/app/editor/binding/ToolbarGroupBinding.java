/*
 * Holds a toolbar's back button, four icons and a constraint Group, plus the root they were found
 * under.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

public final class ToolbarGroupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references all together; which
   * views those are is set in the layout, not here.
   */
  @NonNull
  public final Group toolbarGroup;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  /**
   * Leaves root null, so getRoot() returns null for instances made this way.
   */
  public ToolbarGroupBinding(@NonNull ImageView backButton, @NonNull Group toolbarGroup,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon) {
    this.backButton = backButton;
    this.toolbarGroup = toolbarGroup;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
  }

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  /**
   * Chains to the six-argument constructor, then sets root.
   */
  public ToolbarGroupBinding(@NonNull View root, @NonNull ImageView backButton, @NonNull Group toolbarGroup, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon) {
    this(backButton, toolbarGroup, firstIcon, secondIcon, thirdIcon, fourthIcon);
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
