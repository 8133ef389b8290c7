/*
 * Immutable value that ties a track id, its start and its end to lists of videos and effects;
 * equals, hashCode and toString cover those five fields.
 */
package app.autocut2;

import java.util.ArrayList;
import java.util.List;

import checks.ArgChecks;

import app.editor4.EffectUtils;

import app.enumnames.EnumNameHelper;

public final class AutoCutTrackTheme {

    public final String trackId;
    public final long trackStart;
    public final long trackEnd;
    public final List videos;
    public final List effects;

    /**
     * The constructor checks nothing, so any field may be null, and hashCode then throws
     * NullPointerException when trackId or effects is null.
     */
    public AutoCutTrackTheme(final String trackId, final long trackStart, final long trackEnd, final ArrayList videos, final ArrayList effects) {
        this.trackId = trackId;
        this.trackStart = trackStart;
        this.trackEnd = trackEnd;
        this.videos = videos;
        this.effects = effects;
    }

    @Override
    public boolean equals(Object p) {
        if (this == p)
            return true;
        else if (!(p instanceof AutoCutTrackTheme))
            return false;
        else {
            var other = (AutoCutTrackTheme) p;

            return !EffectUtils.areEqual(this.trackId, other.trackId) ? false
                    : this.trackStart != other.trackStart ? false
                    : this.trackEnd != other.trackEnd ? false
                    : !EffectUtils.areEqual(this.videos, other.videos) ? false
                    : EffectUtils.areEqual(this.effects, other.effects);

        }
    }

    @Override
    public int hashCode() {
        // For trackId hash h, trackStart 2 and trackEnd 7, the seed is ((h * 31 + 2) * 31 + 7) *
        // 31, because Long.hashCode leaves small non-negative values unchanged. The videos are
        // then folded in by hashWith, and the effects hash is added last.
        int videosHash = EnumNameHelper.hashWith(this.videos,
                ((this.trackId.hashCode() * 31 + Long.hashCode(this.trackStart)) * 31 + Long.hashCode(this.trackEnd)) * 31, 31);
        return this.effects.hashCode() + videosHash;
    }

    @Override
    public String toString() {
        return ArgChecks.finishString(new StringBuilder("AutoCutTrackTheme(trackId=").append(this.trackId).append(", trackStart=").append(this.trackStart)
                .append(", trackEnd=").append(this.trackEnd).append(", videos=").append(this.videos).append(", effects="), this.effects, ")");
    }
}
