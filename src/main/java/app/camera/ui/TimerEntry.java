package app.camera.ui;

/**
 * One entry of the hands-free timer: the countdown before the recording starts.
 */
public final class TimerEntry {
    public final long durationMs;

    public TimerEntry(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TimerEntry && ((TimerEntry) other).durationMs == durationMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(durationMs);
    }

    @Override
    public String toString() {
        return "TimerEntry(durationMs=" + durationMs + ")";
    }
}
