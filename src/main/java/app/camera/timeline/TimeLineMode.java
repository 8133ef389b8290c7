package app.camera.timeline;

/**
 * The length that the recording timeline spans: the maximum duration of the recording.
 */
public final class TimeLineMode {
    public final long durationMs;

    public TimeLineMode(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TimeLineMode && ((TimeLineMode) other).durationMs == durationMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(durationMs);
    }

    @Override
    public String toString() {
        return "TimeLineMode(durationMs=" + durationMs + ")";
    }
}
