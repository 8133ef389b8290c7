/*
 * Holds an immutable start and end with their difference precomputed, which is negative if end
 * comes before start.
 */
package app.playback;

// Bounds are in microseconds
public final class TimeRange {
    public final long startUs;
    public final long endUs;
    public final long durationUs;

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        durationUs = endUs - startUs;
    }
}
