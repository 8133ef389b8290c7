/*
 * A value type for one source range of an export: a title, a type string, a long duration, and
 * start and end offsets in int milliseconds. Equality covers all five fields, and title may be
 * null, which hashCode handles. VideoInfo.sourcesOfType selects ranges by this type string.
 */
package app.videoexport;

import app.editor4.p0_2;

import checks.ArgChecks;

import format.StringFormat;

public final class VideoInfoRange {
    public final String title;
    public final String type;
    public final long duration;
    /**
     * As ints, startMs and endMs hold at most 2147483647 ms, about 24.8 days. Nothing here ties
     * duration, startMs and endMs to one another.
     */
    public final int startMs;
    public final int endMs;

    public VideoInfoRange(String title, String type, long duration, int startMs, int endMs) {
        this.title = title;
        this.type = type;
        this.duration = duration;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoInfoRange)) {
            return false;
        }
        VideoInfoRange other = (VideoInfoRange) object;
        if (!p0_2.e(this.title, other.title)) {
            return false;
        }
        if (!p0_2.e(this.type, other.type)) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        if (this.startMs != other.startMs) {
            return false;
        }
        if (this.endMs != other.endMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null title contributes 0 to the hash.
        int i = 0;
        if (this.title != null) {
            i = this.title.hashCode();
        }
        int result = StringFormat.hashStep(this.type, i * 31, 31);
        // After the type step, the duration is folded by xoring its halves, then startMs and endMs
        // are mixed in with the 31 multiplier. For example, with duration 1000, startMs 0 and
        // endMs 1000, a partial r becomes ((r+1000)*31+0)*31+1000.
        return ((result + (int) (this.duration ^ (this.duration >>> 32))) * 31 + this.startMs) * 31 + this.endMs;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VideoInfoRange(title=");
        builder.append(this.title);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", startMs=");
        builder.append(this.startMs);
        builder.append(", endMs=");
        return ArgChecks.finishWithInt(builder, this.endMs, ")");
    }
}
