/*
 * Indexes a list of segments by their lengths, so an offset on the joined timeline can be turned
 * into a segment plus a position inside it, and back again. updateDurations must run first: it
 * stores each range's playToMs − playFromMs under keys 0, 1, 2… and caches the sum in
 * totalDuration. The lookups then walk these lengths from the start, and a segment owns offsets up
 * to and including its end.
 */
package app.timeline2;

import android.util.SparseIntArray;

import java.util.List;

import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.camera2.WindowBundle;

import app.gl.effects.AreaCalculator;

public final class SegmentIndex implements AreaCalculator {
    public final SparseIntArray durations = new SparseIntArray();
    public int totalDuration;

    /**
     * Sums the lengths of indices below upToExclusive. SparseIntArray.get yields 0 for an absent
     * key, so indices past the end add nothing.
     */
    public final int prefixSum(int upToExclusive) {
        if (upToExclusive < 0) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < upToExclusive; ++i) {
            sum += this.durations.get(i);
        }
        return sum;
    }

    @Override // app.gl.effects.AreaCalculator
    public final int area(int width, int height) {
        return prefixSum(width) + height;
    }

    /**
     * Returns the index together with the segment's start and end offsets. Index 0 is built
     * directly, since its start is 0 and its end is its own length.
     */
    public final WindowBundle getSegment(int relativeIndex) {
        int nextIndex = findSegmentIndex(relativeIndex);
        if (nextIndex <= 0) {
            return new WindowBundle(0, 0L, this.durations.get(0));
        }
        return new WindowBundle(nextIndex, prefixSum(nextIndex), prefixSum(nextIndex + 1));
    }

    /**
     * Returns the first segment whose end offset is at least offset. Example with lengths 1000 and
     * 2000: offset 1000 gives 0 (the end belongs to the earlier segment) and 1001 gives 1. Any
     * offset past 3000 falls through to the last index, 1. With no segments it returns 0.
     */
    public final int findSegmentIndex(int offset) {
        if (this.durations.size() == 0) {
            return 0;
        }
        int nextEndTail = 0;
        for (int nextIndex = 0; nextIndex < this.durations.size(); ++nextIndex) {
            nextEndTail += this.durations.get(nextIndex);
            if (offset <= nextEndTail) {
                return nextIndex;
            }
        }
        return this.durations.size() - 1;
    }

    /**
     * Like findSegmentIndex, but also gives the position inside the segment: with lengths 1000 and
     * 2000, offset 1500 yields (1, 500). Offsets at or below 0 give (0, 0), and offsets past
     * totalDuration clamp to the last segment's end.
     */
    public final Dimensions findPosition(int offset) {
        if (offset <= 0 || this.durations.size() == 0) {
            return new Dimensions(0, 0);
        }
        if (offset > this.totalDuration) {
            int lastIndex = this.durations.size() - 1;
            return new Dimensions(lastIndex, this.durations.get(this.durations.keyAt(lastIndex)));
        }
        int segmentStart = 0;
        int index = 0;
        int positionInSegment;
        int i = 0;
        while (true) {
            if (i >= this.durations.size()) {
                positionInSegment = 0;
                break;
            }
            // keyAt(i) equals i when updateDurations has filled the keys 0 to n−1.
            int segmentEnd = segmentStart + this.durations.get(this.durations.keyAt(i));
            if (offset <= segmentEnd) {
                positionInSegment = offset - segmentStart;
                index = i;
                break;
            } else {
                i++;
                segmentStart = segmentEnd;
            }
        }
        return new Dimensions(index, positionInSegment);
    }

    public final void updateDurations(List<VideoRecordRange> ranges) {
        this.durations.clear();
        for (int i = 0; i < ranges.size(); ++i) {
            VideoRecordRange range = ranges.get(i);
            // Lengths are narrowed to int, so a range longer than Integer.MAX_VALUE milliseconds
            // would wrap.
            this.durations.put(i, (int) (range.playToMs - range.playFromMs));
        }
        // totalDuration is only refreshed here, so the clamp in findPosition depends on this call
        // having followed any change to durations.
        this.totalDuration = prefixSum(this.durations.size());
    }
}
