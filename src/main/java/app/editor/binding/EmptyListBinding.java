package app.editor.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.bindings.DialogTitleBinding;

/**
 * An instance holds no view references. Callers that need the views must keep their own
 * references.
 */
public final class EmptyListBinding implements androidx.viewbinding.ViewBinding {
  public EmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView objectList, @NonNull DialogTitleBinding titleAddSticker) {
  }
}
