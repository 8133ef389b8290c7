/*
 * One quiz entry: an id, its text and selected and placeholder flags, with equality and hashing
 * over all four fields. The five-argument constructor takes a mask that can reset either flag to
 * false.
 */
package app.editor.interactions;

import app.editor4.p0_2;

import text.StringFormat;

public final class QuizParams {

    public final long id;
    /**
     * text and both flags are mutable and feed equals and hashCode, so changing them while the
     * object sits in a hashed collection leaves it under the wrong hash.
     */
    public String text;
    public boolean isSelected;
    public boolean isPlaceholder;

    // Bits 4 and 8 of the mask mark the omitted flags, which then default to false.
    public QuizParams(long id, String text, boolean isSelected, boolean isPlaceholder, int i) {
        p0_2.x(text, "text");
        // Example: a mask of 12 clears both flags, 4 clears only isSelected, and 0 keeps both
        // arguments.
        isSelected = (i & 4) != 0 ? false : isSelected;
        isPlaceholder = (i & 8) != 0 ? false : isPlaceholder;
        this.id = id;
        this.text = text;
        this.isSelected = isSelected;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizParams)) {
            return false;
        }
        QuizParams otherParams = (QuizParams) other;
        if (this.id != otherParams.id) {
            return false;
        }
        if (!p0_2.e(this.text, otherParams.text)) {
            return false;
        }
        if (this.isSelected != otherParams.isSelected) {
            return false;
        }
        return this.isPlaceholder == otherParams.isPlaceholder;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // The 64-bit id is folded into an int by xoring its high and low halves before being
        // combined with the text.
        int result = StringFormat.combine(this.text, ((int) (j ^ (j >>> 32))) * 31, 31);
        boolean z = this.isSelected;
        int i = (result + (z ? 1 : 0)) * 31;
        boolean z2 = this.isPlaceholder;
        // Each flag adds 1 when true, after the running value is multiplied by 31.
        return i + (z2 ? 1 : 0);
    }

    @Override
    public final String toString() {
        String str = this.text;
        boolean z = this.isSelected;
        boolean z2 = this.isPlaceholder;
        StringBuilder sb = new StringBuilder("QuizParams(id=");
        sb.append(this.id);
        sb.append(", text=");
        sb.append(str);
        sb.append(", isSelected=");
        sb.append(z);
        sb.append(", isPlaceholder=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
