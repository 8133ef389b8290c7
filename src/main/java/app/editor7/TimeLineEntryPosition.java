/*
 * Timeline entry with a fixed colour and start and end positions that can change. Equality and
 * hash read all three values. Because the positions feed hashCode, an entry must not be moved
 * while it sits in a hashed collection.
 */
package app.editor7;

import hashing.HashCodes;
import strings.StringBuilders;

public final class TimeLineEntryPosition {
    public final int colorInt;
    public float endPosition;
    public float startPosition;

    public TimeLineEntryPosition(int colorInt, float startPosition, float endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.colorInt = colorInt;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TimeLineEntryPosition)) {
            return false;
        }
        object = (TimeLineEntryPosition)object;
        // Float.compare treats NaN as equal to NaN, and treats 0.0f and -0.0f as different. Plain
        // == does neither.
        if (Float.compare(this.startPosition, ((TimeLineEntryPosition)object).startPosition) != 0) {
            return false;
        }
        if (Float.compare(this.endPosition, ((TimeLineEntryPosition)object).endPosition) != 0) {
            return false;
        }
        return this.colorInt == ((TimeLineEntryPosition)object).colorInt;
    }

    @Override
    public final int hashCode() {
        // The start position enters the hash through its raw bits, so -0.0f and 0.0f hash
        // differently, as they do in equals.
        int hash = Float.floatToIntBits(this.startPosition) * 31;
        return HashCodes.mixFloat(this.endPosition, hash, 31) + this.colorInt;
    }

    @Override
    public final String toString() {
        float startPosition = this.startPosition;
        float endPosition = this.endPosition;
        return StringBuilders.finish(new StringBuilder("TimeLineEntryPosition(startPosition=").append(startPosition)
                .append(", endPosition=").append(endPosition).append(", colorInt="), this.colorInt, ")");
    }
}
