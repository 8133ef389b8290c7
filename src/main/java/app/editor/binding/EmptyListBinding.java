package app.editor.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.DialogTitleBinding;

/**
 * An instance holds only the root view. Callers that need the other views must keep their own
 * references.
 */
public final class EmptyListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  public EmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView objectList, @NonNull DialogTitleBinding titleAddSticker) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
