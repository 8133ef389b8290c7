/*
 * Immutable intensity value paired with its display text, compared by both fields.
 */
package app.editor2;

import app.editor4.p0_2;

public final class IntensityData {
    public final float value;
    public final String text;

    /**
     * Text comes first in the argument list even though value is stored first.
     */
    public IntensityData(String text, float value) {
        p0_2.x(text, "text");
        this.value = value;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntensityData)) {
            return false;
        }
        IntensityData intensityData = (IntensityData) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // floatToIntBits in hashCode so equal objects hash alike.
        boolean sameValue = Float.compare(this.value, intensityData.value) == 0;
        return sameValue && p0_2.e(this.text, intensityData.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() + Float.floatToIntBits(this.value) * 31;
    }

    @Override
    public final String toString() {
        return "IntensityData(value=" + this.value + ", text=" + this.text + ")";
    }
}
