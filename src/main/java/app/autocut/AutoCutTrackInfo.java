/*
 * Immutable value holding a track's name, artist, image, track string and duration, with equals,
 * hashCode and toString built over all five fields.
 */
package app.autocut;

import common.StringFormat;

import app.editor4.p0_2;

public final class AutoCutTrackInfo {
    public final String artist;
    public final long duration;
    public final String image;
    public final String name;
    public final String track;

    /**
     * Arguments map in order to name, artist, image, track and duration; any string may be null,
     * as NoOpAutoCutProvider passes four nulls with a zero duration.
     */
    public AutoCutTrackInfo(String str, String str2, String str3, String str4, long j) {
        this.name = str;
        this.artist = str2;
        this.image = str3;
        this.track = str4;
        this.duration = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoCutTrackInfo)) {
            return false;
        }
        AutoCutTrackInfo autoCutTrackInfo = (AutoCutTrackInfo) other;
        // Each string field goes through p0_2.e with its counterpart, and the durations must be
        // equal; all five checks must pass for a match.
        return p0_2.e(this.name, autoCutTrackInfo.name) && p0_2.e(this.artist, autoCutTrackInfo.artist) && p0_2.e(this.image, autoCutTrackInfo.image) && p0_2.e(this.track, autoCutTrackInfo.track) && this.duration == autoCutTrackInfo.duration;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // A null string contributes 0, and the running total is multiplied by 31 before the next
        // field is added.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.artist;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.image;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.track;
        // The long duration is folded into an int by XORing its high 32 bits onto its low 32 bits,
        // the same result as Long.hashCode.
        return ((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + ((int) (this.duration ^ (this.duration >>> 32)));
    }

    @Override
    public final String toString() {
        return StringFormat.appendAndBuild(new StringBuilder("AutoCutTrackInfo(name=").append(this.name).append(", artist=").append(this.artist)
                .append(", image=").append(this.image).append(", track=").append(this.track).append(", duration="), this.duration, ")");
    }
}
