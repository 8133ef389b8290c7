/*
 * Immutable RGBA float color that is compared by value, hashed from its four components, and can
 * be exported as an array.
 */
package app.text2;

import format.StringFormat;

public final class TextRenderColor {
    public final float alpha;
    public final float blue;
    public final float green;
    public final float red;

    public TextRenderColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Returns a new array in red, green, blue, alpha order on each call.
     */
    public final float[] toArray() {
        return new float[]{this.red, this.green, this.blue, this.alpha};
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextRenderColor)) {
            return false;
        }
        TextRenderColor textRenderColor = (TextRenderColor) obj;
        if (Float.compare(this.red, textRenderColor.red) != 0) {
            return false;
        }
        if (Float.compare(this.green, textRenderColor.green) != 0) {
            return false;
        }
        if (Float.compare(this.blue, textRenderColor.blue) != 0) {
            return false;
        }
        return Float.compare(this.alpha, textRenderColor.alpha) == 0;
    }

    public final int hashCode() {
        // Folds green and then blue through StringFormat.hashFloat with multiplier 31, starting
        // from red's bits times 31, and adds alpha's raw bits last.
        int greenHash = StringFormat.hashFloat(this.green, Float.floatToIntBits(this.red) * 31, 31);
        int blueHash = StringFormat.hashFloat(this.blue, greenHash, 31);
        return Float.floatToIntBits(this.alpha) + blueHash;
    }

    public final String toString() {
        return "TextRenderColor(red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ", alpha=" + this.alpha + ')';
    }
}
