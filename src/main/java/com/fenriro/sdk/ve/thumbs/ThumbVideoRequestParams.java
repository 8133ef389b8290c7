/*
 * Immutable description of one video source for thumbnail requests: its UUID, content Uri, time
 * range and rotation. Equality and hashing span all four fields, so the same Uri with a different
 * range or rotation counts as a distinct request.
 */
package com.fenriro.sdk.ve.thumbs;

import android.net.Uri;
import android.os.ParcelUuid;

import com.fenriro.sdk.core.Rotation;

import java.util.Objects;

import kotlin.ranges.LongRange;

public final class ThumbVideoRequestParams {
    public final ParcelUuid uuid;
    public final Uri uri;
    public final LongRange videoTimeRange;
    public final Rotation rotation;

    public ThumbVideoRequestParams(ParcelUuid uuid, Uri uri, LongRange videoTimeRange, Rotation rotation) {
        this.uuid = uuid;
        this.uri = uri;
        this.videoTimeRange = videoTimeRange;
        this.rotation = rotation;
    }

    /**
     * Callers that omit rotation get ROTATION_0, so this and the four-argument form given
     * ROTATION_0 produce equal objects.
     */
    public ThumbVideoRequestParams(ParcelUuid uuid, Uri uri, LongRange videoTimeRangeMs) {
        this(uuid, uri, videoTimeRangeMs, Rotation.ROTATION_0);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order: ((h(uuid)*31 + h(uri))*31 + h(range))*31 +
        // h(rotation); every field must be non-null.
        return ((((uuid.hashCode() * 31) + uri.hashCode()) * 31 + videoTimeRange.hashCode()) * 31) + rotation.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThumbVideoRequestParams)) return false;
        ThumbVideoRequestParams o = (ThumbVideoRequestParams) other;
        if (!Objects.equals(this.uuid, o.uuid)) return false;
        if (!Objects.equals(this.uri, o.uri)) return false;
        if (!Objects.equals(this.videoTimeRange, o.videoTimeRange)) return false;
        // Rotation is matched by identity rather than equals.
        if (this.rotation != o.rotation) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "ThumbVideoRequestParams(uuid=" + this.uuid + ", uri=" + this.uri + ", videoTimeRangeMs=" + this.videoTimeRange + ", rotation=" + this.rotation + ")";
    }
}
