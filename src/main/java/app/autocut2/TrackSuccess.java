/*
 * Immutable PlaybackController value pairing a track id with a File; the constructor takes the
 * file first and the id second. equals compares both with areEqual. hashCode is 31·hash(trackId) +
 * hash(file) and calls hashCode on each field directly. Only the id is passed to
 * checkParameterNotNull.
 */
package app.autocut2;

import java.io.File;

import app.editor4.EffectUtils;

public final class TrackSuccess extends PlaybackController {

    public final String trackId;

    public final File file;

    public TrackSuccess(File file, String trackId) {
        EffectUtils.checkParameterNotNull(trackId, "trackId");
        this.trackId = trackId;
        this.file = file;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackSuccess)) {
            return false;
        }
        TrackSuccess trackSuccess = (TrackSuccess) other;
        return EffectUtils.areEqual(this.trackId, trackSuccess.trackId) && EffectUtils.areEqual(this.file, trackSuccess.file);
    }

    @Override
    public final int hashCode() {
        int i11 = this.trackId.hashCode() * 31;
        return this.file.hashCode() + i11;
    }

    @Override
    public final String toString() {
        return "Success(trackId=" + this.trackId + ", file=" + this.file + ")";
    }
}
