/*
 * Keeps recorded video segments as MediaSource entries on a stack, together with a minimum
 * duration fixed at construction. Duration queries walk the segments in list form and sum
 * getDurationUs from each entry. The class has value equality over both the stack and the minimum.
 */
package app.capture;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import app.audio.mixer.MediaSource;

import lists.ListUtils;

import app.editor4.EffectUtils;

public final class VideoRecordingTimeline {
    public final Stack stack;
    public final long minDurationMs;

    /**
     * A negative minimum throws IllegalArgumentException, so a timeline is never built with one. A
     * minimum of zero is allowed.
     */
    public VideoRecordingTimeline(long minDuration) {
        this.stack = new Stack();
        this.minDurationMs = minDuration;
        if (this.minDurationMs < 0L) {
            throw new IllegalArgumentException("Invalid 'minDuration' = " + this.minDurationMs + ", cannot be negative!");
        }
    }

    /**
     * The running sum is an int, and each segment duration is cast to int before it is added. An
     * empty stack gives 0.
     */
    public final long getDuration() {
        int duration = 0;
        Iterator iterator = this.getSegments().iterator();

        while(iterator.hasNext()) {
            duration += (int) ((MediaSource)iterator.next()).getDurationUs();
        }

        return duration;
    }

    public final boolean isEmpty() {
        return this.stack.isEmpty();
    }

    /**
     * The comparison is inclusive, so a total equal to the minimum counts as reached. With a
     * minimum of 0, an empty timeline passes.
     */
    public final boolean hasMinDuration() {
        int total = 0;
        Iterator iterator = ListUtils.toList(this.stack).iterator();

        while(iterator.hasNext()) {
            total += (int) ((MediaSource)iterator.next()).getDurationUs();
        }

        return total >= this.minDurationMs;
    }

    public final List getSegments() {
        return ListUtils.toList(this.stack);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VideoRecordingTimeline) {
                if (EffectUtils.areEqual(this.stack, ((VideoRecordingTimeline)other).stack)) {
                    return this.minDurationMs == ((VideoRecordingTimeline)other).minDurationMs;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The long minimum is folded as (v ^ v >>> 32), as Long.hashCode does, and then combined with
     * the stack's hash using multiplier 31.
     */
    public final int hashCode() {
        long temp = this.minDurationMs;
        return this.stack.hashCode() * 31 + (int)(temp ^ temp >>> 32);
    }

    public final String toString() {
        return "VideoRecordingTimeline(stack=" + this.stack + ", minDurationMs=" + this.minDurationMs + ")";
    }

}
