/*
 * Immutable value holding a duration in milliseconds with a validity flag. toString, equals and
 * hashCode cover exactly these two fields, so two statuses are equal only when both match.
 */
package app.editor7;

public final class DurationStatus {
    public final long valueMs;
    public final boolean isValid;

    public DurationStatus(long valueMs, boolean isValid) {
        this.valueMs = valueMs;
        this.isValid = isValid;
    }

    @Override public String toString() {
        return "DurationStatus(" +
                "valueMs=" + valueMs + ", " +
                "isValid=" + isValid +
                ")";
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DurationStatus)) return false;
        DurationStatus that = (DurationStatus) other;
        if (this.valueMs != that.valueMs) return false;
        if (this.isValid != that.isValid) return false;
        return true;
    }

    @Override public int hashCode() {
        // Example: valueMs 2 and valid gives 31 * 2 + 1 = 63; an invalid status adds 0 instead of
        // 1.
        var result = Long.hashCode(valueMs);
        return 31 * result + (isValid ? 1 : 0);
    }
}
