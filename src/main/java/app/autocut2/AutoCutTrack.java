/*
 * Immutable description of one track: id, name, subtitle, artist, track and image URLs, start,
 * end, duration, and a flag for whether it came from the music library. All six strings are
 * null-checked at construction. equals, hashCode and toString cover the same ten fields.
 */
package app.autocut2;

import app.editor4.EffectUtils;

import text.StringFormat;

import app.enumnames.EnumNameHelper;

public final class AutoCutTrack {

    public final String artist;
    public final String imageUrl;
    /**
     * Only the flag and the three longs may take any value; nothing checks that trackStart lies
     * before trackEnd or within trackDuration.
     */
    public final boolean isFromMusicLibrary;
    public final String trackId;
    public final String trackName;
    public final String subtitle;
    public final long trackDuration;
    public final long trackEnd;
    public final String trackUrl;
    public final long trackStart;

    public AutoCutTrack(final String trackId, final String trackName, final String subtitle, final String artist, final String trackUrl, final String imageUrl, final long trackStart, final long trackEnd, final long trackDuration, final boolean isFromMusicLibrary) {
        // The id is reported under the name "id", the same label toString prints, rather than
        // under the field name trackId.
        EffectUtils.checkParameterNotNull(trackId, "id");
        EffectUtils.checkParameterNotNull(trackName, "trackName");
        EffectUtils.checkParameterNotNull(subtitle, "subtitle");
        EffectUtils.checkParameterNotNull(artist, "artist");
        EffectUtils.checkParameterNotNull(trackUrl, "trackUrl");
        EffectUtils.checkParameterNotNull(imageUrl, "imageUrl");
        this.trackId = trackId;
        this.trackName = trackName;
        this.subtitle = subtitle;
        this.artist = artist;
        this.trackUrl = trackUrl;
        this.imageUrl = imageUrl;
        this.trackStart = trackStart;
        this.trackEnd = trackEnd;
        this.trackDuration = trackDuration;
        this.isFromMusicLibrary = isFromMusicLibrary;
    }

    @Override
    public boolean equals(Object p) {
        if (this == p)
            return true;
        else if (!(p instanceof AutoCutTrack))
            return false;
        else {
            var other = (AutoCutTrack) p;

            // The strings are compared first, then the three timings, then the flag; evaluation
            // stops at the first field that differs.
            return !EffectUtils.areEqual(this.trackId, other.trackId) ? false
                    : !EffectUtils.areEqual(this.trackName, other.trackName) ? false
                    : !EffectUtils.areEqual(this.subtitle, other.subtitle) ? false
                    : !EffectUtils.areEqual(this.artist, other.artist) ? false
                    : !EffectUtils.areEqual(this.trackUrl, other.trackUrl) ? false
                    : !EffectUtils.areEqual(this.imageUrl, other.imageUrl) ? false
                    : this.trackStart != other.trackStart ? false
                    : this.trackEnd != other.trackEnd ? false
                    : this.trackDuration != other.trackDuration ? false
                    : this.isFromMusicLibrary == other.isFromMusicLibrary;

        }
    }

    @Override
    public int hashCode() {
        // The seed is trackId's hash times 31, and each hashWith step takes the previous result as
        // its seed, in the same order in which equals compares the strings.
        int trackNameHash = StringFormat.hashWith(this.trackName, this.trackId.hashCode() * 31, 31);
        int subtitleHash = StringFormat.hashWith(this.subtitle, trackNameHash, 31);
        int artistHash = StringFormat.hashWith(this.artist, subtitleHash, 31);
        int trackUrlHash = StringFormat.hashWith(this.trackUrl, artistHash, 31);
        int imageUrlHash = StringFormat.hashWith(this.imageUrl, trackUrlHash, 31);
        // The longs and the flag are folded in with a multiply-by-31 chain, and imageUrlHash is
        // not multiplied before trackStart is added. For imageUrlHash x, trackStart 5, trackEnd
        // 10, duration 10 and the flag true, the result is (((x + 5) * 31 + 10) * 31 + 10) * 31 +
        // 1.
        return (((imageUrlHash
                + Long.hashCode(this.trackStart)) * 31
                + Long.hashCode(this.trackEnd)) * 31
                + Long.hashCode(this.trackDuration)) * 31
                + (isFromMusicLibrary ? 1 : 0);
    }

    @Override
    public String toString() {
        return EnumNameHelper.finishString(new StringBuilder("AutoCutTrack(id=").append(this.trackId).append(", trackName=").append(this.trackName)
                .append(", subtitle=").append(this.subtitle).append(", artist=").append(this.artist).append(", trackUrl=").append(this.trackUrl)
                .append(", imageUrl=").append(this.imageUrl).append(", trackStart=").append(this.trackStart).append(", trackEnd=").append(this.trackEnd)
                .append(", trackDuration=").append(this.trackDuration).append(", isFromMusicLibrary="), this.isFromMusicLibrary, ")");
    }
}
