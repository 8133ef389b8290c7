/*
 * Immutable value holder for three long values, with value-based equality, hashing and a readable
 * string form that all use the same three fields in the same order.
 */
package editor2;

public final class AdjustTrackData {
    public final long audioDurationMs;
    public final long startPosition;
    public final long videoDurationMs;

    /**
     * Argument order is audio duration, video duration, then start position, which differs from
     * the field declaration order; swapped arguments compile fine and silently store the wrong
     * values.
     */
    public AdjustTrackData(long l2, long l3, long l4) {
        this.audioDurationMs = l2;
        this.videoDurationMs = l3;
        this.startPosition = l4;
    }

    @Override
    public final boolean equals(Object object) {
        long l2;
        long l3;
        // Leaving block4 normally, through the same reference or all three fields matching,
        // reaches return true; any break out of block5 reaches return false.
        block5: {
            block4: {
                if (this == object) break block4;
                if (!(object instanceof AdjustTrackData)) {
                    return false;
                }
                object = (AdjustTrackData)object;
                l3 = this.audioDurationMs;
                l2 = ((AdjustTrackData)object).audioDurationMs;
                boolean bl2 = l3 == l2;
                if (!bl2) break block5;
                l3 = this.videoDurationMs;
                l2 = ((AdjustTrackData)object).videoDurationMs;
                bl2 = l3 == l2;
                if (!bl2) break block5;
                l3 = this.startPosition;
                l2 = ((AdjustTrackData)object).startPosition;
                boolean bl3 = l3 == l2;
                if (!bl3) break block5;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded as value XOR (value >>> 32), the same as Long.hashCode, and the
        // parts are combined with multiplier 31; for 1, 2, 3 this gives (1*31+2)*31+3 = 1026.
        long l2 = this.audioDurationMs;
        long l3 = l2 >>> 32;
        int n2 = (int)(l2 ^ l3);
        n2 *= 31;
        long l4 = this.videoDurationMs;
        long l5 = l4 >>> 32;
        int n3 = (int)(l4 ^ l5);
        return (n2 + n3) * 31 + (int)((l3 = this.startPosition) ^ (l5 = l3 >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdjustTrackData(audioDurationMs=");
        long l2 = this.audioDurationMs;
        stringBuilder.append(l2);
        stringBuilder.append(", videoDurationMs=");
        l2 = this.videoDurationMs;
        stringBuilder.append(l2);
        stringBuilder.append(", startPosition=");
        l2 = this.startPosition;
        stringBuilder.append(l2);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
