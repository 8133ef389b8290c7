/*
 * Value key made of a source Uri, two flags and a start time in microseconds. equals compares all
 * four fields, and hashCode mixes them with the usual multiply-by-31 scheme, so equal keys always
 * hash alike.
 */
package app.export;

import android.net.Uri;

import util.NullChecks;

public final class CacheKey {
    public final long initialUs;
    public final boolean isForStart;
    public final boolean isForVideo;
    public final Uri uri;

    public CacheKey(Uri uri, boolean isForVideo, boolean isForStart, long initialUs) {
        NullChecks.checkParameterNotNull(uri, "uri");
        this.uri = uri;
        this.isForVideo = isForVideo;
        this.isForStart = isForStart;
        this.initialUs = initialUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            if (!NullChecks.areEqual(this.uri, cacheKey.uri) || this.isForVideo != cacheKey.isForVideo || this.isForStart != cacheKey.isForStart || this.initialUs != cacheKey.initialUs) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        int hashCode = this.uri.hashCode();
        int i2 = this.isForVideo ? 1 : 0;
        if (i2 != 0) {
            i2 = 1;
        }
        // Each boolean adds 1 or 0 before the next multiply by 31.
        hashCode = ((hashCode * 31) + i2) * 31;
        i2 = this.isForStart ? 1 : 0;
        if (i2 == 0) {
            i = i2 != 0 ? 1 : 0;
        }
        long j = this.initialUs;
        // The long is folded to an int by XOR of its two halves. For initialUs = 2^32 + 5, (2^32 +
        // 5) ^ 1 = 2^32 + 4, which casts to 4.
        return (((hashCode + i) * 31) + ((int) (j ^ (j >>> 32))));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CacheKey(uri=");
        stringBuilder.append(this.uri);
        stringBuilder.append(", isForVideo=");
        stringBuilder.append(this.isForVideo);
        stringBuilder.append(", isForStart=");
        stringBuilder.append(this.isForStart);
        stringBuilder.append(", initialUs=");
        stringBuilder.append(this.initialUs);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
