package app.media;

import android.os.SystemClock;

public final class ThrottleTimer implements ActionHandler {

    /**
     * Must come from SystemClock.elapsedRealtime(), the clock it is compared against.
     */
    public long lastTimestamp;

    // True once more than 500 ms have passed since lastTimestamp
    public final boolean isIntervalElapsed() {
        return SystemClock.elapsedRealtime() - lastTimestamp > 500;
    }
}
