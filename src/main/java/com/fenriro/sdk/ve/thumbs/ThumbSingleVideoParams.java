/*
 * Immutable pair of one video's range-thumbnail meta and the request params for that video, with
 * value-based equals, hashCode and toString over both fields.
 */
package com.fenriro.sdk.ve.thumbs;

import java.util.Objects;

public final class ThumbSingleVideoParams {
    public final SingleVideoRangeThumbsMeta meta;
    public final ThumbVideoRequestParams requestParams;

    public ThumbSingleVideoParams(SingleVideoRangeThumbsMeta meta, ThumbVideoRequestParams requestParams) {
        this.meta = meta;
        this.requestParams = requestParams;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields directly, so both must be non-null here even though equals
        // tolerates nulls through Objects.equals.
        return (this.meta.hashCode() * 31) + this.requestParams.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThumbSingleVideoParams)) return false;
        ThumbSingleVideoParams o = (ThumbSingleVideoParams) other;
        if (!Objects.equals(this.meta, o.meta)) return false;
        if (!Objects.equals(this.requestParams, o.requestParams)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "ThumbSingleVideoParams(meta=" + this.meta + ", requestParams=" + this.requestParams + ")";
    }
}
