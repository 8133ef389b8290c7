/*
 * Editor state for trimming, holding the record range being trimmed. Equality compares only that
 * range.
 */
package app.trimmer;

import app.camera2.VideoRecordRange;
import app.editor4.EffectUtils;

public final class TrimmerState extends EditorState {
    public final VideoRecordRange recordToTrim;

    public TrimmerState(VideoRecordRange videoRecordRange) {
        this.recordToTrim = videoRecordRange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimmerState)) {
            return false;
        }
        // areEqual accepts null on either side, so two states with null ranges compare equal.
        return EffectUtils.areEqual(this.recordToTrim, ((TrimmerState) obj).recordToTrim);
    }

    @Override
    public final int hashCode() {
        return this.recordToTrim.hashCode();
    }

    @Override
    public final String toString() {
        return "Trimmer(recordToTrim=" + this.recordToTrim + ")";
    }
}
