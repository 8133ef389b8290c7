/*
 * Value holding five floats (x, y, width, height, radius), with field-by-field equality, hashing
 * and a readable toString.
 */
package app.export3;

import format.StringFormat;

public final class CoordinateParams {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float radius;

    public CoordinateParams(float f, float f2, float f3, float f4, float f5) {
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
        this.radius = f5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoordinateParams)) {
            return false;
        }
        CoordinateParams coordinateParams = (CoordinateParams) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with the floatToIntBits-based hashCode.
        return Float.compare(this.x, coordinateParams.x) == 0 && Float.compare(this.y, coordinateParams.y) == 0 && Float.compare(this.width, coordinateParams.width) == 0 && Float.compare(this.height, coordinateParams.height) == 0 && Float.compare(this.radius, coordinateParams.radius) == 0;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order x, y, width, height, with a multiplier of 31 between
        // steps, and the radius bits are added last. Reordering these steps changes every hash
        // value.
        return Float.floatToIntBits(this.radius) + StringFormat.hashFloat(this.height, StringFormat.hashFloat(this.width, StringFormat.hashFloat(this.y, Float.floatToIntBits(this.x) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "CoordinateParams(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ", radius=" + this.radius + ")";
    }
}
