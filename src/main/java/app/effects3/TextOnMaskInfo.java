/*
 * Value type holding an area string with a text and a color. The only constructor checks and
 * stores the area and gives text and color fixed defaults. equals compares all three fields, and
 * hashCode and toString are built from all three as well.
 */
package app.effects3;

import checks.ArgChecks;

import strings.StringFormat;

import app.editor4.EffectUtils;

public final class TextOnMaskInfo {
    public final String area;
    public final int color;
    public final String text;

    public TextOnMaskInfo(String area) {
        EffectUtils.checkParameterNotNull(area, "area");
        this.area = area;
        this.text = "";
        this.color = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TextOnMaskInfo)) {
                return false;
            }
            TextOnMaskInfo textOnMaskInfo = (TextOnMaskInfo) obj;
            if (!EffectUtils.areEqual(this.area, textOnMaskInfo.area) || !EffectUtils.areEqual(this.text, textOnMaskInfo.text) || this.color != textOnMaskInfo.color) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // color is added after the helper call and is not passed to it. Two infos that differ only
        // by 1 in color therefore differ by 1 in hash.
        return StringFormat.combineStringHash(this.text, this.area.hashCode() * 31, 31) + this.color;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextOnMaskInfo(area=");
        sb.append(this.area);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", color=");
        return ArgChecks.appendIntAndClose(sb, this.color, ")");
    }
}
