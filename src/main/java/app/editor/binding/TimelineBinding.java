/*
 * Holds a dialog title binding, an effect list and a level layout, plus the root they were found
 * under.
 */
package app.editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.DialogTitleBinding;

public final class TimelineBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DialogTitleBinding dialogTitle;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final View sonarLevelLayout;

  /**
   * Leaves root null; getRoot() returns a view only for instances built with the four-argument
   * constructor.
   */
  public TimelineBinding(@NonNull DialogTitleBinding dialogTitle,
      @NonNull RecyclerView effectList, @NonNull View sonarLevelLayout) {
    this.dialogTitle = dialogTitle;
    this.effectList = effectList;
    this.sonarLevelLayout = sonarLevelLayout;
  }

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  /**
   * Runs the three-argument constructor for the views, then records root.
   */
  public TimelineBinding(@NonNull View root, @NonNull DialogTitleBinding dialogTitle, @NonNull RecyclerView effectList, @NonNull View sonarLevelLayout) {
    this(dialogTitle, effectList, sonarLevelLayout);
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
