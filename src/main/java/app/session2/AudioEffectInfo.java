/*
 * Immutable value pairing a playback time range with a long offset. Two instances are equal when
 * their ranges match by EffectUtils.areEqual and their offsets are identical, and hashCode mixes
 * the same two fields.
 */
package app.session2;

import time.TimeRange;

import app.editor4.EffectUtils;

public final class AudioEffectInfo {

    public final TimeRange playbackRange;

    public final long playbackOffset;

    public AudioEffectInfo(TimeRange playbackRange, long  playbackOffset) {
        this.playbackRange = playbackRange;
        this.playbackOffset = playbackOffset;
    }

    public boolean equals(Object oh) {
        if (this != oh) {
            if (oh instanceof AudioEffectInfo) {
                AudioEffectInfo other = (AudioEffectInfo) oh;
                return EffectUtils.areEqual(this.playbackRange, other.playbackRange) && this.playbackOffset == other.playbackOffset;
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int result = this.playbackRange.hashCode() * 31;
        long offset = this.playbackOffset;
        // The long is folded into an int by XOR-ing its high half onto its low half; e.g. offset
        // 1L<<32 gives (1L<<32) ^ 1, whose low 32 bits hash as 1.
        return result + (int) (offset ^ offset >>> 32);
    }

    public String toString() {
        return "AudioEffectInfo(playbackRange=" + this.playbackRange + ", playbackOffset=" + this.playbackOffset + ")";
    }
}
