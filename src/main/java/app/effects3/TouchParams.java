package app.effects3;

import strings.StringFormat;

/**
 * Value type for a touch point: x and y floats plus a long id, which the constructor takes in the
 * order x, y, id. equals compares all three, and hashCode folds the id into 32 bits before adding
 * a combined hash of x and y.
 */
public final class TouchParams {
    public final long id;
    public final float x;
    public final float y;

    public TouchParams(float f, float f4, long j) {
        this.x = f;
        this.y = f4;
        this.id = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TouchParams)) {
                return false;
            }
            TouchParams touchParams = (TouchParams) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // the == operator.
            if (Float.compare(this.x, touchParams.x) != 0 || Float.compare(this.y, touchParams.y) != 0 || this.id != touchParams.id) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XOR of the high and low halves keeps both halves in the hash. For id 0x100000002 that is
        // 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
        return (int) (this.id ^ (this.id >>> 32)) + StringFormat.combineFloatHash(this.y, Float.floatToIntBits(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TouchParams(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", id=");
        return StringFormat.appendLongAndClose(sb, this.id, ")");
    }
}
