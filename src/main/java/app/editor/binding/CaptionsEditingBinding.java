/*
 * Binds a captions-editing bar. bind() looks up its close button, divider, caption list and save
 * button under a root view and stops at the first one that comes back null, throwing a
 * NullPointerException that names that view's resource. When all are found, it builds the binding
 * around the root cast to ConstraintLayout.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

public final class CaptionsEditingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeEditing;

  @NonNull
  public final RecyclerView listOfCaptions;

  @NonNull
  public final ImageView saveChanges;

  public CaptionsEditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeEditing, @NonNull RecyclerView listOfCaptions,
      @NonNull ImageView saveChanges) {
    this.rootView = rootView;
    this.closeEditing = closeEditing;
    this.listOfCaptions = listOfCaptions;
    this.saveChanges = saveChanges;
  }

  @NonNull
  public static CaptionsEditingBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break leaves this block with id still set to the view that failed, and the code after
    // the block turns that id into its resource name.
    missingId: {
      id = R.id.closeEditing;
      ImageView closeEditing = (ImageView) b7.a_2.I(rootView, id);
      if (closeEditing == null) {
        break missingId;
      }

      // The divider must be present but is not kept in any field; a layout without it fails here.
      id = R.id.divider;
      if (b7.a_2.I(rootView, id) == null) {
        break missingId;
      }

      id = R.id.listOfCaptions;
      RecyclerView listOfCaptions = (RecyclerView) b7.a_2.I(rootView, id);
      if (listOfCaptions == null) {
        break missingId;
      }

      id = R.id.saveChanges;
      ImageView saveChanges = (ImageView) b7.a_2.I(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has already passed.
      return new CaptionsEditingBinding((ConstraintLayout) rootView, closeEditing, listOfCaptions,
          saveChanges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
