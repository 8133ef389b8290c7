/*
 * Immutable, parcelable record of a draft: a per-day index, a creation time in milliseconds, a
 * Preview, a directory, a duration and an optional parent Draft. Drafts can therefore form a
 * chain. copy builds a variant by taking each field from either the source or the arguments under
 * a bit mask. equals, hashCode, toString and writeToParcel all recurse through parent, so each
 * ancestor in the chain takes part.
 */
package app.draft;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class Draft implements Parcelable {

    @NonNull
    public static final Creator<Draft> CREATOR = new ParcelableCreator(12);

    public final int sameDayIndex;

    public final long creationTimestampMs;

    @NonNull
    public final Preview preview;

    @NonNull
    public final File dir;

    public final long durationMs;

    @Nullable
    public final Draft parent;

    public Draft(
            int sameDayIndex,
            long creationTimestampMs,
            @NonNull Preview preview,
            @NonNull File dir,
            long durationMs,
            @Nullable Draft parent
    ) {
        p0_2.x(preview, "preview");
        p0_2.x(dir, "dir");
        this.sameDayIndex = sameDayIndex;
        this.creationTimestampMs = creationTimestampMs;
        this.preview = preview;
        this.dir = dir;
        this.durationMs = durationMs;
        this.parent = parent;
    }

    // Each set bit in mask keeps the source's value for that field.
    @NonNull
    public static Draft copy(Draft source, int sameDayIndex, Preview preview, long durationMs,
            Draft parent, int mask) {
        // Bit values: 1 sameDayIndex, 2 creationTimestampMs, 4 preview, 8 dir, 16 durationMs, 32
        // parent. creationTimestampMs has no argument, so a clear bit 2 gives a timestamp of 0.
        // Example: mask 42 (2 + 8 + 32) keeps the source's timestamp, dir and parent, and takes
        // sameDayIndex, preview and durationMs from the arguments.
        int newSameDayIndex =
                (mask & 1) != 0 ? source.sameDayIndex : sameDayIndex;
        long newCTSMilis = (mask & 2) != 0 ? source.creationTimestampMs : 0;
        Preview newPreview = (mask & 4) != 0 ? source.preview : preview;
        File newDir = (mask & 8) != 0 ? source.dir : null;
        long newDurationMs =
                (mask & 16) != 0 ? source.durationMs : durationMs;
        Draft newParent = (mask & 32) != 0 ? source.parent : parent;
        p0_2.x(
                newPreview,
                "preview"
        );
        p0_2.x(
                newDir,
                "dir"
        );
        return new Draft(newSameDayIndex, newCTSMilis, newPreview, newDir, newDurationMs,
                newParent);
    }

    /**
     * Compares only creationTimestampMs and ignores every other field, the parent included. Two
     * drafts can match here while equals returns false.
     */
    public boolean hasSameCreationTime(@NonNull Draft other) {
        p0_2.x(other, "other");
        return this.creationTimestampMs == other.creationTimestampMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Draft)) {
            return false;
        }
        Draft otherObj = (Draft) other;
        // Fields are compared in declaration order with parent last. The recursive comparison up
        // both parent chains happens only after all other fields match.
        if (this.sameDayIndex != otherObj.sameDayIndex) {
            return false;
        } else if (this.creationTimestampMs != otherObj.creationTimestampMs) {
            return false;
        } else if (!p0_2.e(this.preview, otherObj.preview)) {
            return false;
        } else if (!p0_2.e(this.dir, otherObj.dir)) {
            return false;
        } else {
            if (this.durationMs != otherObj.durationMs) {
                return false;
            } else {
                return p0_2.e(this.parent, otherObj.parent);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31 multiplier in the order sameDayIndex,
        // creationTimestampMs, preview, dir, durationMs, parent, the same fields equals checks, so
        // equal drafts hash alike. Each long becomes an int by XOR of its high and low halves, and
        // a null parent adds 0.
        int result = this.sameDayIndex * 31;
        long raw = this.creationTimestampMs;
        return ((this.dir.hashCode()
                + (this.preview.hashCode()
                + (result + (int) (raw ^ raw >>> 32)) * 31)
                * 31)
                *
                31
                + ((int) (this.durationMs ^ this.durationMs >>> 32)))
                *
                31
                + (this.parent == null ? 0 :
                this.parent.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "Draft(sameDayIndex=" + this.sameDayIndex + ", creationTimestampMs=" + this
                .creationTimestampMs +
                ", preview=" + this.preview + ", dir=" + this.dir + ", durationMs=" + this
                .durationMs
                + ", parent=" + this.parent + ")";
    }

    /**
     * Writes sameDayIndex, creationTimestampMs, the preview's own fields, dir as a Serializable,
     * durationMs, then an int marker. A marker of 0 ends the parcel with no parent. A marker of 1
     * is followed by the parent written by this same method, so each ancestor nests one level
     * deeper. A reader must take the values back in exactly this order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeInt(this.sameDayIndex);
        out.writeLong(this.creationTimestampMs);
        this.preview.writeToParcel(out, flags);
        out.writeSerializable(this.dir);
        out.writeLong(this.durationMs);
        if (this.parent == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        this.parent.writeToParcel(out, flags);
    }
}
