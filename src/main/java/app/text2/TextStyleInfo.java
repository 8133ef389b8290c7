/*
 * Pairs text render settings with a resource id and compares both in equals.
 */
package app.text2;

import app.editor4.EffectUtils;

public final class TextStyleInfo {
    public final int textStyleRes;
    public final TextRenderSettings renderSettings;

    public TextStyleInfo(TextRenderSettings renderSettings, int textStyleRes) {
        this.renderSettings = renderSettings;
        this.textStyleRes = textStyleRes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextStyleInfo)) {
            return false;
        }
        TextStyleInfo textStyleInfo = (TextStyleInfo) obj;
        // Settings are compared through EffectUtils.areEqual, and the resource ids with ==.
        if (!EffectUtils.areEqual(this.renderSettings, textStyleInfo.renderSettings)) {
            return false;
        }
        return this.textStyleRes == textStyleInfo.textStyleRes;
    }

    public final int hashCode() {
        // TextRenderSettings defines no hashCode, so this combines its identity hash as 31 times
        // that value plus the resource id; renderSettings must be non-null here.
        return (31 * this.renderSettings.hashCode()) + this.textStyleRes;
    }

    public final String toString() {
        return "TextStyleInfo(textRenderSettings=" + this.renderSettings + ", textStyleRes=" + this.textStyleRes + ')';
    }
}
