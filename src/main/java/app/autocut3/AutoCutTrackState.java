/*
 * Immutable value holding one music row's state: the track, its download state and whether it is
 * playing. Equality and hashing cover all three fields, so list diffing sees a change to any of
 * them.
 */
package app.autocut3;

import com.bumptech.glide.e_2;

import app.autocut2.AutoCutTrack;

import kotlin.jvm.internal.Intrinsics;

public final class AutoCutTrackState {
    public final AutoCutTrack autoCutTrack;
    public final e_2 downloadingState;
    public final boolean isPlaying;

    /**
     * Rejects a null download state or track, so hashCode can call both without null checks.
     */
    public AutoCutTrackState(e_2 downloadingState, boolean isPlaying, AutoCutTrack autoCutTrack) {
        Intrinsics.checkNotNullParameter(downloadingState, "downloadingState");
        Intrinsics.checkNotNullParameter(autoCutTrack, "autoCutTrack");
        this.downloadingState = downloadingState;
        this.isPlaying = isPlaying;
        this.autoCutTrack = autoCutTrack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoCutTrackState)) {
            return false;
        }
        AutoCutTrackState autoCutTrackState = (AutoCutTrackState) obj;
        if (!Intrinsics.areEqual(this.downloadingState, autoCutTrackState.downloadingState)) {
            return false;
        }
        if (this.isPlaying != autoCutTrackState.isPlaying) {
            return false;
        }
        if (!Intrinsics.areEqual(this.autoCutTrack, autoCutTrackState.autoCutTrack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with multiplier 31. For example, hashes 2 and 5
        // with isPlaying true give 5 + (2*31 + 1)*31 = 1958.
        int hashCode = this.downloadingState.hashCode() * 31;
        int i = this.isPlaying ? 1 : 0;
        return this.autoCutTrack.hashCode() + ((hashCode + i) * 31);
    }

    public final String toString() {
        return "AutoCutTrackState(downloadingState=" + this.downloadingState + ", isPlaying=" + this.isPlaying + ", autoCutTrack=" + this.autoCutTrack + ")";
    }
}
