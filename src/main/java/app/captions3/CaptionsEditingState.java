/*
 * Pairs the caption data being edited with a playing flag, as a value object. equals compares
 * captionsData through EffectUtils.areEqual and the flag directly, and hashCode uses the same two
 * fields, so equal states hash alike.
 */
package app.captions3;

import app.captions4.CaptionsData;

import app.editor4.EffectUtils;

public final class CaptionsEditingState {
    public final CaptionsData captionsData;
    public final boolean isPlaying;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptionsEditingState)) {
            return false;
        }
        CaptionsEditingState captionsEditingState = (CaptionsEditingState) other;
        return EffectUtils.areEqual(this.captionsData, captionsEditingState.captionsData) && this.isPlaying == captionsEditingState.isPlaying;
    }

    @Override
    public final int hashCode() {
        // The hash is captionsData's hash times 31, plus 1 when playing. For example, a data hash
        // of 2 while playing gives 63.
        return (this.isPlaying ? 1 : 0) + (this.captionsData.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CaptionsEditingData(captionsData=" + this.captionsData + ", isPlaying=" + this.isPlaying + ')';
    }

    public CaptionsEditingState(CaptionsData captionsData, boolean isPlaying) {
        // Rejecting null here is what lets hashCode call captionsData.hashCode() without a check.
        EffectUtils.checkParameterNotNull(captionsData, "captionsData");
        this.captionsData = captionsData;
        this.isPlaying = isPlaying;
    }
}
