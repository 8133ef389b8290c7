/*
 * Editor state for preview, holding a playback offset in milliseconds and whether the aspect
 * control shows. Two previews are equal when both fields match.
 */
package app.trimmer;

public final class PreviewState extends EditorState {
    public final boolean aspectVisibility;
    public final long offsetMs;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PreviewState)) {
                return false;
            }
            PreviewState previewState = (PreviewState) obj;
            if (this.offsetMs != previewState.offsetMs || this.aspectVisibility != previewState.aspectVisibility) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.offsetMs;
        // This folds the long offset into an int by XORing its high and low 32 bits. The result is
        // multiplied by 31, and 1 is added when the aspect control is visible. Offset 0 with
        // visibility gives 1.
        int i = (int) (j ^ (j >>> 32));
        boolean z = this.aspectVisibility;
        return (i * 31) + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "Preview(offsetMs=" + this.offsetMs + ", aspectVisibility=" + this.aspectVisibility + ")";
    }

    /**
     * Kotlin-style defaults constructor. If bit 0 of the mask is set, the offset becomes 0 and j
     * is ignored, and visibility is always false. PreviewState(500, 1) gives offset 0, and
     * PreviewState(500, 0) gives offset 500.
     */
    public PreviewState(long j, int i) {
        this((i & 1) != 0 ? 0L : j, false);
    }

    public PreviewState(long j, boolean z) {
        this.offsetMs = j;
        this.aspectVisibility = z;
    }
}
