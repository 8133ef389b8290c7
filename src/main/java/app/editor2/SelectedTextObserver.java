/*
 * Mirrors the selected text layer into the fragment's editor. For a non-null layer it copies
 * colour and text into editTextInputText, selects the layer in the view model and sets
 * applyEnabled to TRUE. For null it only calls selectLayer(null) and leaves applyEnabled as it
 * was. The unit local just records whether the non-null branch ran.
 */
package app.editor2;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import android.widget.TextView;

import app.effects.parcel.TextEffectData;
import editor.ui.TextEditorBinding;

public final class SelectedTextObserver implements Observer<TextEffectData> {
    public final PhotoEditorFragment fragment;

    public SelectedTextObserver(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(TextEffectData data) {
        Unit unit;
        PhotoEditorFragment photoEditorFragment2 = this.fragment;
        if (data != null) {
            TextEditorBinding textEditorBinding = photoEditorFragment2.binding;
            pe.p0_2.u(textEditorBinding);
            int textColor = data.textColor;
            TextView inputField = textEditorBinding.editTextInputText;
            // The colour is applied before the text, so the new text appears in the layer's
            // colour.
            inputField.setTextColor(textColor);
            inputField.setText(data.text);
            photoEditorFragment2.getViewModel().selectLayer(data);
            photoEditorFragment2.getViewModel().applyEnabled.setValue(Boolean.TRUE);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if ((unit == null)) {
            int i2 = PhotoEditorFragment.DEFAULT_ZERO;
            photoEditorFragment2.getViewModel().selectLayer(null);
        }
    }
}
