/*
 * Value object describing a request for one timeline entry by index, uuid and start position, with
 * a file that can be filled in later. equals, hashCode and toString all include every field, file
 * among them.
 */
package app.captions5;

import android.os.ParcelUuid;

import java.io.File;

import app.editor4.EffectUtils;

public final class TimelineRequest {
    public final int timelineIndex;
    public final ParcelUuid uuid;
    public final long startPositionMs;
    /**
     * Mutable and part of equals and hashCode. Setting it while the request sits in a hash-based
     * collection changes its hash.
     */
    public File file;

    public TimelineRequest(int timelineIndex, ParcelUuid uuid, long startPositionMs) {
        this.timelineIndex = timelineIndex;
        this.uuid = uuid;
        this.startPositionMs = startPositionMs;
        this.file = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimelineRequest)) {
            return false;
        }
        TimelineRequest request = (TimelineRequest) other;
        if (this.timelineIndex != request.timelineIndex) {
            return false;
        }
        if (!EffectUtils.areEqual(this.uuid, request.uuid)) {
            return false;
        }
        if (this.startPositionMs != request.startPositionMs) {
            return false;
        }
        return EffectUtils.areEqual(this.file, request.file);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, and folds the long's high and low halves
        // together as Long.hashCode does. uuid is dereferenced directly here, so it must not be
        // null when hashing. A null file adds 0.
        int hashed = ((31 * this.timelineIndex + this.uuid.hashCode()) * 31 + (int) (startPositionMs ^ (startPositionMs >>> 32))) * 31;
        File file = this.file;
        return hashed + (file == null ? 0 : file.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request(timelineIndex=");
        sb.append(this.timelineIndex);
        sb.append(", uuid=");
        sb.append(this.uuid);
        sb.append(", startPositionMs=");
        sb.append(this.startPositionMs);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(')');
        return sb.toString();
    }
}
