/*
 * Immutable value describing a finished recording: its video file, an optional separate audio
 * file, its length in milliseconds, and whether it has audio. Equality, hashing and the text form
 * all cover these four fields.
 */
package recording;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RecordedVideoInfo {
    public final File videoSource;
    public final File additionalAudioSource;
    public final long durationMs;
    public final boolean containsAudio;

    public RecordedVideoInfo(File videoSource, File additionalAudioSource, long durationMs, boolean containsAudio) {
        // Rejects a null video file; the extra audio file may be null, which both equals and
        // hashCode handle.
        Intrinsics.checkNotNullParameter(videoSource, "videoSource");

        this.videoSource = videoSource;
        this.additionalAudioSource = additionalAudioSource;
        this.durationMs = durationMs;
        this.containsAudio = containsAudio;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordedVideoInfo) {
                RecordedVideoInfo info = (RecordedVideoInfo) other;
                if (Intrinsics.areEqual(this.videoSource, info.videoSource) && Intrinsics.areEqual(this.additionalAudioSource, info.additionalAudioSource)) {
                    if (this.durationMs == info.durationMs) {
                        return this.containsAudio == info.containsAudio;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = this.videoSource.hashCode();
        File audio = this.additionalAudioSource;
        int audioHash = 0;
        if (audio != null) {
            audioHash = audio.hashCode();
        }

        // Gives the same result as the usual 31-multiplier chain; a null audio file contributes 0.
        result = (result * 31 + audioHash) * 31;
        long duration = this.durationMs;
        // Folds the long into an int by XOR of its high and low halves. For durationMs of 2^32 +
        // 5, the halves 1 and 5 give 4.
        result = result + (int) (duration ^ duration >>> 32);

        return result * 31 + (this.containsAudio ? 1 : 0);
    }

    public String toString() {
        return "RecordedVideoInfo(videoSource=" + this.videoSource + ", additionalAudioSource=" + this.additionalAudioSource + ", durationMs=" + this.durationMs + ", containsAudio=" + this.containsAudio + ")";
    }
}
