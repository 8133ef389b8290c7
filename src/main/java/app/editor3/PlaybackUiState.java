/*
 * Immutable value for the playback screen: an integer progress, three prepared text values and the
 * player position. Equality compares all five fields, the hash chains them with multiplier 31, and
 * the text form is prefixed UiState.
 */
package app.editor3;

import kotlin.jvm.internal.Intrinsics;
import text.StringFormat;

public final class PlaybackUiState {
    public final long playerPositionMs;
    public final int playbackProgress;
    public final String playbackProgressText;
    public final String playingValue;
    public final String totalDurationValue;

    /**
     * The constructor takes progress, then the three texts, then the position, which differs from
     * the field declaration order.
     */
    public PlaybackUiState(int i, String playbackProgressText, String playingValue, String totalDurationValue, long j) {
        this.playbackProgress = i;
        this.playbackProgressText = playbackProgressText;
        this.playingValue = playingValue;
        this.totalDurationValue = totalDurationValue;
        this.playerPositionMs = j;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackUiState)) {
            return false;
        }
        PlaybackUiState playbackUiState = (PlaybackUiState) other;
        return this.playbackProgress == playbackUiState.playbackProgress && Intrinsics.areEqual(this.playbackProgressText, playbackUiState.playbackProgressText) && Intrinsics.areEqual(this.playingValue, playbackUiState.playingValue) && Intrinsics.areEqual(this.totalDurationValue, playbackUiState.totalDurationValue) && this.playerPositionMs == playbackUiState.playerPositionMs;
    }

    @Override
    public int hashCode() {
        int i = this.playbackProgress * 31;
        // Each text is folded into the running hash with multiplier 31 by StringFormat.hashStep,
        // in the same order that equals compares them.
        int hashCode = StringFormat.hashStep(this.playbackProgressText, i, 31);
        int hashCode2 = StringFormat.hashStep(this.playingValue, hashCode, 31);
        int hashCode3 = StringFormat.hashStep(this.totalDurationValue, hashCode2, 31);
        long j = this.playerPositionMs;
        // The position is added last without a further multiply; for example, a position of 5000
        // adds exactly 5000, because its high half is 0.
        return hashCode3 + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        // The text starts with UiState rather than the class name, and the position and closing
        // parenthesis are appended through StringFormat.appendAndBuild.
        return StringFormat.appendAndBuild(new StringBuilder("UiState(playbackProgress=").append(this.playbackProgress).append(", playbackProgressText=")
                .append(this.playbackProgressText).append(", playingValue=").append(this.playingValue).append(", totalDurationValue=").append(this.totalDurationValue)
                .append(", playerPositionMs="), this.playerPositionMs, ")");
    }
}
