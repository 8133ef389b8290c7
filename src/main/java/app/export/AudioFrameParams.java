/*
 * Immutable pair of a session's ParcelUuid and one SampleChunk, posted on an AudioDecoderSession's
 * eventBus for both decoded audio and empty state markers. Both fields must be non-null. Equality
 * compares both, and the hash is data's hash plus 31 times uuid's, which keeps it consistent with
 * equals.
 */
package app.export;

import android.os.ParcelUuid;

import app.audio.mixer.SampleChunk;

import util.NullChecks;

public final class AudioFrameParams {
    public final SampleChunk data;
    public final ParcelUuid uuid;

    public AudioFrameParams(ParcelUuid parcelUuid, SampleChunk sampleChunk) {
        NullChecks.checkParameterNotNull(parcelUuid, "uuid");
        NullChecks.checkParameterNotNull(sampleChunk, "data");
        this.uuid = parcelUuid;
        this.data = sampleChunk;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AudioFrameParams) {
            AudioFrameParams audioFrameParams = (AudioFrameParams) obj;
            if (!NullChecks.areEqual(this.uuid, audioFrameParams.uuid) || !NullChecks.areEqual(this.data, audioFrameParams.data)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode() + (this.uuid.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AudioFrameParams(uuid=" + this.uuid + ", data=" + this.data + ')';
    }
}
