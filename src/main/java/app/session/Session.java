/*
 * Serializable value holding a session type, its list of video records and an optional music
 * track. equals, hashCode and toString each cover all three fields.
 */
package app.session;

import app.draft.TrackData;

import app.enumnames.EnumNameHelper;

import checks.ArgChecks;

import hashing.IntHashes;

import java.io.Serializable;
import java.util.List;

import strings.StringFormat;

import app.editor4.EffectUtils;

public final class Session implements Serializable {
    public final int type;
    public final TrackData musicTrack;
    public final List videoRecords;

    public Session(int type, List videoRecords, TrackData musicTrack) {
        ArgChecks.checkNotNull(type, "type");
        this.type = type;
        this.videoRecords = videoRecords;
        this.musicTrack = musicTrack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Session)) {
            return false;
        }
        Session session = (Session) obj;
        // Type is compared by value, and the list and track through areEqual, the same fields that
        // hashCode mixes in.
        if (this.type == session.type && EffectUtils.areEqual(this.videoRecords, session.videoRecords) && EffectUtils.areEqual(this.musicTrack, session.musicTrack)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixing with a 31 multiplier: hash(type) * 31, then the list folded in by combineHash,
        // then the track's hash added, with 0 when there is no track.
        int hashCode = IntHashes.hash(this.type) * 31;
        int hashCode2 = EnumNameHelper.combineHash(this.videoRecords, hashCode, 31);
        TrackData trackData = this.musicTrack;
        return hashCode2 + (trackData == null ? 0 : trackData.hashCode());
    }

    @Override
    public final String toString() {
        // The type is shown through StringFormat.nameOf rather than as a raw number.
        return "Session(type=" + StringFormat.nameOf(this.type) + ", videoRecords=" + this.videoRecords + ", musicTrack=" + this.musicTrack + ')';
    }
}
