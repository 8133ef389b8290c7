/*
 * A TextWatcher whose variant selects both the behaviour and the types of owner and listener.
 * Variant 0 (SearchFragment owner, MusicSearchBinding listener) sends an open event after each
 * edit and hides the no-matches group; variant 1 (EditText, Function1) forwards the new text; any
 * other variant (TextEditorBinding, PhotoEditorFragment) updates the bin button as text changes.
 * beforeTextChanged does nothing in every variant.
 */
package app.garnerex;

import kotlin.jvm.functions.Function1;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;

import companions.CameraCompanion;
import app.editor2.PhotoEditorFragment;
import editor.ui.TextEditorBinding;
import ui.bindings.MusicSearchBinding;
import app.editor4.EffectUtils;

public final class EditTextWatcher implements TextWatcher {
  public final int variant;
  public final Object listener;
  public final Object owner;

  /**
   * The first argument becomes owner and the third listener; each variant casts them to its own
   * types, so a mismatch throws ClassCastException on the first edit.
   */
  public EditTextWatcher(Object obj, int i, Object obj2) {
    this.variant = i;
    this.owner = obj;
    this.listener = obj2;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    switch (this.variant) {
      case 0:
        return;
      case 1:
        return;
      default:
        return;
    }
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    switch (this.variant) {
      case 0:
        return;
      case 1:
        return;
      default:
        TextEditorBinding binding = (TextEditorBinding) this.owner;
        View binButton = binding.editTextBinButton;
        EffectUtils.requireNonNullMsg(binButton, "editTextBinButton");
        // The bin button is shown only for non-empty text while editing is active
        binButton.setVisibility((charSequence == null || charSequence.length() == 0 || !EffectUtils.areEqual(((PhotoEditorFragment) this.listener).getViewModel().applyEnabled.getValue(), Boolean.TRUE)) ? 8 : 0);
        binding.editTextInputText.clearComposingText();
        return;
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {
    switch (this.variant) {
      case 0:
        SearchFragment searchFragment = (SearchFragment) this.owner;
        CameraCompanion cameraCompanion = SearchFragment.companion;
        TracksViewModel viewModel = searchFragment.getViewModel();
        // Whitespace-only text counts as blank, so "  " sends IdleState just as an empty field
        // does.
        viewModel.setOpenEvent(!kotlin.text.StringsKt.isBlank(String.valueOf(editable)) ? FirstState.INSTANCE : IdleState.INSTANCE, true);
        Group group = ((MusicSearchBinding) this.listener).noMatchesView;
        EffectUtils.requireNonNullMsg(group, "noMatchesView");
        group.setVisibility(8);
        return;
      case 1:
        // Any non-null tag on the field suppresses the callback, so text changed while a tag is
        // set is not forwarded.
        if (((EditText) this.owner).getTag() == null) {
          ((Function1) this.listener).invoke(String.valueOf(editable));
        }
        return;
      default:
        return;
    }
  }
}
