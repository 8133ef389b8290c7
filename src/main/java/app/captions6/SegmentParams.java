/*
 * Fixed caption-splitting settings with no fields: every instance equals every other, and hashCode
 * and toString return constants, which keeps them consistent.
 */
package app.captions6;

public final class SegmentParams {

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        if (!(obj instanceof SegmentParams)) {

            return false;

        }

        ((SegmentParams) obj).getClass();

        return true;

    }

    /**
     * Constant hash: (3000 × 31 + 1000) × 31 + 32 = 94000 × 31 + 32 = 2914032.
     */
    @Override
    public final int hashCode() {

        // targetDurationMs = 3000, minDurationMs = 1000, maxLineCharacters = 32
        return ((int) 3000L * 31 + (int) 1000L) * 31 + 32;

    }

    @Override
    public String toString() {

        return "Params(targetDurationMs=3000, minDurationMs=1000, maxLineCharacters=32)";

    }

}
