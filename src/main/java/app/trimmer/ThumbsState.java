/*
 * Editor state for clip thumbnails, holding the selected record range. Equality compares only that
 * range.
 */
package app.trimmer;

import app.camera2.VideoRecordRange;
import app.editor4.EffectUtils;

public final class ThumbsState extends EditorState {
    public final VideoRecordRange selectedRange;

    public ThumbsState(VideoRecordRange videoRecordRange) {
        this.selectedRange = videoRecordRange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThumbsState)) {
            return false;
        }
        // areEqual accepts null on either side, so two states with null ranges are equal here.
        return EffectUtils.areEqual(this.selectedRange, ((ThumbsState) obj).selectedRange);
    }

    @Override
    public final int hashCode() {
        return this.selectedRange.hashCode();
    }

    @Override
    public final String toString() {
        return "Thumbs(selectedRange=" + this.selectedRange + ")";
    }
}
