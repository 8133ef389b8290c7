/*
 * Value object holding the text tool's selections: alignment, background fill, and the chosen
 * typeface and colour as indexes. equals and hashCode use all four fields, so states built from
 * the same selections compare equal and hash alike.
 */
package app.captions5;

import app.effects.ui.Alignment;

public final class TextActionsViewState {
    public final Alignment alignment;
    public final boolean isFillBackground;
    public final int selectedTypefaceIndex;
    public final int selectedColorIndex;

    public TextActionsViewState(
            Alignment alignment,
            boolean isFillBackground,
            int selectedTypefaceIndex,
            int selectedColorIndex
    ) {
        this.alignment = alignment;
        this.isFillBackground = isFillBackground;
        this.selectedTypefaceIndex = selectedTypefaceIndex;
        this.selectedColorIndex = selectedColorIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextActionsViewState)) {
            return false;
        }
        TextActionsViewState viewState2 = (TextActionsViewState) other;
        Alignment alignment = viewState2.alignment;
        // Alignment is compared by reference with !=, and the other fields are compared as
        // primitives.
        if (this.alignment != alignment) {
            return false;
        }
        if (isFillBackground != viewState2.isFillBackground) {
            return false;
        }
        if (selectedTypefaceIndex != viewState2.selectedTypefaceIndex) {
            return false;
        }
        return selectedColorIndex == viewState2.selectedColorIndex;
    }

    @Override
    public final int hashCode() {
        // The hash is ((h*31 + f)*31 + t)*31 + c, where f is 1 when the background is filled. For
        // example, h = 1 with fill true, typeface 2 and colour 5 gives ((31 + 1)*31 + 2)*31 + 5 =
        // 30819.
        int hash = alignment.hashCode();
        int result = hash * 31;
        boolean fill = isFillBackground;
        int fillHash = fill ? 1 : 0;
        if (fill) {
            fillHash = 1;
        }
        return
            ((result + fillHash) * 31 + selectedTypefaceIndex) * 31
                + selectedColorIndex;
    }

    @Override
    public final String toString() {
        return "TextActionsViewState(alignment=" +
            alignment +
            ", isFillBackground=" +
            isFillBackground +
            ", selectedTypefaceIndex=" +
            selectedTypefaceIndex +
            ", selectedColorIndex=" +
            selectedColorIndex +
            ')';
    }
}
