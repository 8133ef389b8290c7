/*
 * Value object describing how captions are drawn: alignment, typeface name, background fill, a
 * colour resource and a text style id. equals, hashCode and toString all cover the same five
 * fields, so equal styles hash alike and print alike.
 */
package app.captions3;

import text.StringFormat;

import app.effects.ui.Alignment;

import app.editor4.EffectUtils;

public final class CaptionsStyle {
    public final Alignment alignment;
    /**
     * An int resource id, compared by plain int equality.
     */
    public final int selectedColorRes;
    public final long textStyleId;
    public final String typefaceName;
    public final boolean isTextFillBackground;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptionsStyle)) {
            return false;
        }
        CaptionsStyle captionsStyle = (CaptionsStyle) other;
        // alignment is compared by reference, and typefaceName through EffectUtils.areEqual.
        return this.alignment == captionsStyle.alignment && EffectUtils.areEqual(this.typefaceName, captionsStyle.typefaceName) && this.isTextFillBackground == captionsStyle.isTextFillBackground && this.selectedColorRes == captionsStyle.selectedColorRes && this.textStyleId == captionsStyle.textStyleId;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in a fixed order: alignment, typeface, fill flag, colour, then
        // style id, multiplying by 31 between steps.
        int result = this.alignment.hashCode() * 31;
        // StringFormat.hashWith mixes the typeface name into the running result; its exact formula
        // is defined in StringFormat.
        int d = StringFormat.hashWith(this.typefaceName, result, 31);
        int fill = this.isTextFillBackground ? 1 : 0;
        int combined = ((d + fill) * 31 + this.selectedColorRes) * 31;
        long styleId = this.textStyleId;
        // The 64-bit id is folded by XOR-ing its high and low halves. For example, an id of 1L <<
        // 32 contributes 1, the same as an id of 1.
        return combined + (int) (styleId ^ (styleId >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CaptionsStyle(alignment=");
        sb.append(this.alignment);
        sb.append(", typefaceName=");
        sb.append(this.typefaceName);
        sb.append(", isTextFillBackground=");
        sb.append(this.isTextFillBackground);
        sb.append(", selectedColorRes=");
        sb.append(this.selectedColorRes);
        sb.append(", textStyleId=");
        // StringFormat.finishWithLong completes the text with the id and the closing parenthesis.
        return StringFormat.finishWithLong(sb, this.textStyleId, ")");
    }

    public CaptionsStyle(Alignment alignment, String typefaceName, boolean isTextFillBackground, int selectedColorRes, long textStyleId) {
        // Both reference fields are checked for null, so hashCode and equals may dereference them
        // freely.
        EffectUtils.checkParameterNotNull(alignment, "alignment");
        EffectUtils.checkParameterNotNull(typefaceName, "typefaceName");
        this.alignment = alignment;
        this.typefaceName = typefaceName;
        this.isTextFillBackground = isTextFillBackground;
        this.selectedColorRes = selectedColorRes;
        this.textStyleId = textStyleId;
    }
}
