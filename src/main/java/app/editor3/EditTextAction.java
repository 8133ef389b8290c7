/*
 * Edit action carrying the text to edit. Equality and hash both rest on that one field, so two
 * actions with equal texts compare equal and land in the same hash bucket.
 */
package app.editor3;

import app.captions5.TextToEdit;
import app.editor4.EffectUtils;

public final class EditTextAction extends EditAction {

    public final TextToEdit text;

    public EditTextAction(TextToEdit text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditTextAction)) {
            return false;
        }
        EditTextAction other = (EditTextAction) obj;
        if (!EffectUtils.areEqual(this.text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TextToEdit textToEdit = this.text;
        // A null text hashes to 0 instead of throwing.
        return textToEdit != null ? textToEdit.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "EditText(textToEdit=" + this.text + ")";
    }

}
