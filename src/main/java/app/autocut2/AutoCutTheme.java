/*
 * Immutable value that holds a music track's id, timing, title, artist, URL and image, together
 * with lists of videos and effects. The constructor rejects null for every reference argument
 * before any field is set. equals, hashCode and toString all cover the same ten fields.
 */
package app.autocut2;

import java.util.List;

import checks.ArgChecks;

import app.editor4.EffectUtils;

import text.StringFormat;

import app.enumnames.EnumNameHelper;

public final class AutoCutTheme {

    public final String trackArtist;
    /**
     * trackStart, trackEnd and trackDuration are plain longs with no range or ordering check, so
     * nothing here keeps trackStart at or below trackEnd.
     */
    public final long trackDuration;
    public final long trackEnd;
    public final String trackId;
    public final String trackImg;
    public final String trackName;
    public final long trackStart;
    public final String trackUrl;
    /**
     * videos and effects are assigned as passed, so later changes to the caller's lists show
     * through this theme, its equality and its hash.
     */
    public final List effects;
    public final List videos;

    public AutoCutTheme(final String trackId, final long trackStart, final long trackEnd, final long trackDuration, final String trackName, final String trackArtist, final String trackUrl, final String trackImg, final List videos, final List effects) {
        EffectUtils.checkParameterNotNull(trackId, "trackId");
        EffectUtils.checkParameterNotNull(trackName, "trackName");
        EffectUtils.checkParameterNotNull(trackArtist, "trackArtist");
        EffectUtils.checkParameterNotNull(trackUrl, "trackUrl");
        EffectUtils.checkParameterNotNull(trackImg, "trackImg");
        EffectUtils.checkParameterNotNull(videos, "videos");
        EffectUtils.checkParameterNotNull(effects, "effects");
        this.trackId = trackId;
        this.trackStart = trackStart;
        this.trackEnd = trackEnd;
        this.trackDuration = trackDuration;
        this.trackName = trackName;
        this.trackArtist = trackArtist;
        this.trackUrl = trackUrl;
        this.trackImg = trackImg;
        this.videos = videos;
        this.effects = effects;
    }

    @Override
    public boolean equals(Object p) {
        if (this == p)
            return true;
        else if (!(p instanceof AutoCutTheme))
            return false;
        else {
            var other = (AutoCutTheme) p;

            // Fields are compared one by one, and the comparison stops at the first mismatch; the
            // id comes first and the two lists come last, so themes with different ids are
            // rejected before any list is walked.
            return !EffectUtils.areEqual(this.trackId, other.trackId) ? false
                    : this.trackStart != other.trackStart ? false
                    : this.trackEnd != other.trackEnd ? false
                    : this.trackDuration != other.trackDuration ? false
                    : !EffectUtils.areEqual(this.trackName, other.trackName) ? false
                    : !EffectUtils.areEqual(this.trackArtist, other.trackArtist) ? false
                    : !EffectUtils.areEqual(this.trackUrl, other.trackUrl) ? false
                    : !EffectUtils.areEqual(this.trackImg, other.trackImg) ? false
                    : !EffectUtils.areEqual(this.videos, other.videos) ? false
                    : EffectUtils.areEqual(this.effects, other.effects);

        }
    }

    @Override
    public int hashCode() {
        // The seed follows the usual multiply-by-31 chain. Long.hashCode(0) is 0, so with
        // trackStart, trackEnd and trackDuration all 0 the seed is trackId.hashCode() * 31^4, that
        // is h * 923521.
        int trackNameHash = StringFormat.hashWith(this.trackName,
                (((this.trackId.hashCode() * 31
                        + Long.hashCode(this.trackStart)) * 31
                        + Long.hashCode(this.trackEnd)) * 31
                        + Long.hashCode(this.trackDuration)) * 31, 31);
        // Each later step takes the previous running value as its seed, so reordering these lines
        // changes every hash produced.
        int trackArtistHash = StringFormat.hashWith(this.trackArtist, trackNameHash, 31);
        int trackUrlHash = StringFormat.hashWith(this.trackUrl, trackArtistHash, 31);
        int trackImgHash = StringFormat.hashWith(this.trackImg, trackUrlHash, 31);
        int videosHash = EnumNameHelper.hashWith(this.videos, trackImgHash, 31);
        // The effects hash is added to the running value without a further multiply; trackId and
        // effects are dereferenced directly, which the constructor's null checks allow.
        return this.effects.hashCode() + videosHash;
    }

    @Override
    public String toString() {
        return ArgChecks.finishString(new StringBuilder("AutoCutTheme(trackId=").append(this.trackId).append(", trackStart=").append(this.trackStart)
                .append(", trackEnd=").append(this.trackEnd).append(", trackDuration=").append(this.trackDuration).append(", trackName=").append(this.trackName)
                .append(", trackArtist=").append(this.trackArtist).append(", trackUrl=").append(this.trackUrl).append(", trackImg=").append(this.trackImg)
                .append(", videos=").append(this.videos).append(", effects="), this.effects, ")");
    }
}
