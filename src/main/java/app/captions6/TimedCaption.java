/*
 * Immutable caption line with start and end times in milliseconds and its text; equality and
 * hashing use all three values.
 */
package app.captions6;

public final class TimedCaption {

    public final long startMs;

    public final long endMs;

    public final String text;

    /**
     * Parameters arrive as start, text, end, not in field order, so check argument order at call
     * sites.
     */
    public TimedCaption(long startMs, String resultText, long endMs) {

        this.startMs = startMs;

        this.endMs = endMs;

        this.text = resultText;

    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        if (!(obj instanceof TimedCaption)) {

            return false;

        }

        TimedCaption other = (TimedCaption) obj;

        if (this.startMs != other.startMs) {

            return false;

        }

        if (this.endMs != other.endMs) {

            return false;

        }

        return pe.p0_2.e(this.text, other.text);

    }

    @Override
    public final int hashCode() {

        long start = this.startMs;

        long end = this.endMs;

        // Each long is folded to an int by XORing its high and low halves. Example: start 5000 and
        // end 7000 give (5000 × 31 + 7000) × 31 + text hash = 5022000 + text hash.
        return (((((int) (start ^ (start >>> 32))) * 31) + ((int) (end ^ (end >>> 32)))) * 31) + this.text.hashCode();

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("Result(startMs=");

        sb.append(this.startMs);

        sb.append(", endMs=");

        sb.append(this.endMs);

        sb.append(", text=");

        return a1.p_2.l(sb, this.text, ")");

    }

}
