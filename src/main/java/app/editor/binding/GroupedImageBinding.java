/*
 * Binds the text editor's action bar. inflate() inflates its layout straight into a given parent,
 * finds seven views there by ID and builds the binding from them. getRoot() later reads the root
 * back from the align button's parent.
 */
package app.editor.binding;

import com.fenriro.sdk.ve.demo.R;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

public final class GroupedImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView editorTextAlignBtn;

  @NonNull
  public final Group editorTextAppearanceParamsGroup;

  @NonNull
  public final ImageView editorTextColorBtn;

  @NonNull
  public final TextView editorTextDoneBtn;

  @NonNull
  public final ImageView editorTextFillBtn;

  @NonNull
  public final Group editorTextSettingParamsGroup;

  @NonNull
  public final ImageView editorTextTypefaceBtn;

  public GroupedImageBinding(@NonNull ImageView editorTextAlignBtn, @NonNull Group editorTextAppearanceParamsGroup,
      @NonNull ImageView editorTextColorBtn, @NonNull TextView editorTextDoneBtn, @NonNull ImageView editorTextFillBtn,
      @NonNull Group editorTextSettingParamsGroup, @NonNull ImageView editorTextTypefaceBtn) {
    this.editorTextAlignBtn = editorTextAlignBtn;
    this.editorTextAppearanceParamsGroup = editorTextAppearanceParamsGroup;
    this.editorTextColorBtn = editorTextColorBtn;
    this.editorTextDoneBtn = editorTextDoneBtn;
    this.editorTextFillBtn = editorTextFillBtn;
    this.editorTextSettingParamsGroup = editorTextSettingParamsGroup;
    this.editorTextTypefaceBtn = editorTextTypefaceBtn;
  }

  /** The bar the content is merged into: the buttons' parent. */
  @NonNull
  @Override
  public View getRoot() {
    return (View) editorTextAlignBtn.getParent();
  }

  /**
   * Inflates view_editor_text_actions into parent (the EditorTextActionsView itself) and looks up every view,
   * failing on the first one missing.
   */
  @NonNull
  public static GroupedImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, inflate() attaches the inflated views to parent,
    // which is why the lookups below search parent itself.
    inflater.inflate(R.layout.view_editor_text_actions, parent);
    // The order of ids must match the casts and constructor arguments below: index 3 is
    // editorTextDoneBtn, cast to TextView, and indexes 1 and 5 are the two Groups.
    int[] ids = {
        R.id.editorTextAlignBtn, R.id.editorTextAppearanceParamsGroup, R.id.editorTextColorBtn, R.id.editorTextDoneBtn,
        R.id.editorTextFillBtn, R.id.editorTextSettingParamsGroup, R.id.editorTextTypefaceBtn
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById searches parent and all its descendants and returns the first match, so a
      // view with the same ID already inside parent could be found in place of the inflated one.
      views[i] = parent.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(ids[i]));
      }
    }
    // Reached only when all seven lookups succeeded; a view of the wrong class under a listed ID
    // throws ClassCastException here.
    return new GroupedImageBinding((ImageView) views[0], (Group) views[1], (ImageView) views[2], (TextView) views[3],
        (ImageView) views[4], (Group) views[5], (ImageView) views[6]);
  }
}
