/*
 * Value object describing how edited text is drawn: alignment, typeface, whether the background is
 * filled, and the foreground and background colour resources. equals, hashCode and toString cover
 * all five fields, so two styles built from the same values compare equal and hash alike, for
 * example as map keys.
 */
package app.captions5;

import android.graphics.Typeface;
import app.effects.ui.Alignment;

public final class EditorTextViewStyle {
    public final Alignment alignment;
    public final Typeface typeface;
    public final boolean isFillBackground;
    public final int foregroundColorRes;
    public final int backgroundColorRes;

    public EditorTextViewStyle(
            Alignment alignment,
            Typeface typeface,
            boolean isFillBackground,
            int foregroundColorRes,
            int backgroundColorRes
    ) {
        // Both reference arguments are passed to pe.p0_2.x with their parameter names before any
        // field is set.
        pe.p0_2.x(alignment, "alignment");
        pe.p0_2.x(typeface, "typeface");
        this.alignment = alignment;
        this.typeface = typeface;
        this.isFillBackground = isFillBackground;
        this.foregroundColorRes = foregroundColorRes;
        this.backgroundColorRes = backgroundColorRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorTextViewStyle)) {
            return false;
        }
        EditorTextViewStyle style = (EditorTextViewStyle) other;
        Alignment alignment = style.alignment;
        // Alignment is compared by reference with !=, while typeface goes through pe.p0_2.e and
        // the remaining fields are compared as primitives.
        if (this.alignment != alignment) {
            return false;
        }
        if (!pe.p0_2.e(typeface, style.typeface)) {
            return false;
        }
        if (isFillBackground != style.isFillBackground) {
            return false;
        }
        if (foregroundColorRes != style.foregroundColorRes) {
            return false;
        }
        return backgroundColorRes == style.backgroundColorRes;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as hash*31 + next, with true counting 1 and false 0. The int
        // arithmetic may wrap, which changes the value but not its agreement with equals.
        int i = (alignment.hashCode() * 31) + this.typeface.hashCode();
        boolean fill = this.isFillBackground;
        int i2 = (i * 31) + (fill ? 1 : 0);
        return (((i2 * 31) + this.foregroundColorRes) * 31) + this.backgroundColorRes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EditorTextViewStyle(alignment=");
        sb.append(this.alignment);
        sb.append(", typeface=");
        sb.append(this.typeface);
        sb.append(", isFillBackground=");
        sb.append(this.isFillBackground);
        // The two colour fields are printed under the labels currentForegroundTextColorRes and
        // currentBackgroundTextColorRes, which differ from the field names.
        sb.append(", currentForegroundTextColorRes=");
        sb.append(this.foregroundColorRes);
        sb.append(", currentBackgroundTextColorRes=");
        sb.append(this.backgroundColorRes);
        sb.append(')');
        return sb.toString();
    }
}
