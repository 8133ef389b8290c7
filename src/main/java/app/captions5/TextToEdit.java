/*
 * Pairs a piece of text with the TextActionsViewState used to edit it, as a value object whose
 * equals, hashCode and toString cover both fields.
 */
package app.captions5;

public final class TextToEdit {
    public final String text;
    public final TextActionsViewState textActionsViewState;

    public TextToEdit(
        String text,
        TextActionsViewState textActionsViewState
    ) {
        // text goes through pe.p0_2.x before it is assigned, while textActionsViewState gets no
        // such call.
        pe.p0_2.x(text, "text");
        this.text = text;
        this.textActionsViewState = textActionsViewState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextToEdit)) {
            return false;
        }
        TextToEdit textToEdit = (TextToEdit) other;
        String text = textToEdit.text;
        if (!pe.p0_2.e(this.text, text)) {
            return false;
        }
        if (!pe.p0_2.e(
            textActionsViewState,
            textToEdit.textActionsViewState
        )) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the text's hash times 31 plus the state's hash, so pairs that are equal
        // under equals hash alike.
        int result = text.hashCode();
        return result * 31 + textActionsViewState.hashCode();
    }

    @Override
    public final String toString() {
        return "TextToEdit(text=" +
            text +
            ", textActionsViewState=" +
            textActionsViewState +
            ')';
    }
}
