package app.draft;

import app.editor4.EffectUtils;

/**
 * Represents a data item that can be marked as checked or not.
 */
public final class CheckableData {

    public CheckableData(Object data, final boolean checked) {
        this.data = data;
        this.checked = checked;
    }

    public final Object data;
    public final boolean checked;

    /** Whether this item is the checked one (Kotlin callers read it as isChecked). */
    public final boolean isChecked() {
        return checked;
    }

    /** A copy with the same data and the given checked state. */
    public final CheckableData withChecked(final boolean checked) {
        return new CheckableData(data, checked);
    }

    /**
     * The copy keeps the same data reference; only checked changes.
     */
    public static CheckableData withChecked(CheckableData $this, final boolean checked) {
        Object data = $this.data;
        return new CheckableData(data, checked);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CheckableData)) return false;
        CheckableData that = (CheckableData) other;
        if (!EffectUtils.areEqual(this.data, that.data)) return false;
        return this.checked == that.checked;
    }

    @Override
    public int hashCode() {
        // data may be null and then hashes to 0; both fields enter the hash, matching equals.
        int result = (data != null) ? data.hashCode() : 0;
        result = result * 31 + (checked ? 1 : 0);
        return result;
    }

    public String toString() {
        return "CheckableData(data=" + data + ", checked=" + checked + ")";
    }
}
