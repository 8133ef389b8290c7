package app.export;

import com.fenriro.sdk.ve.media.FFmpegMediaExtractor;

public final class KeyFrameSeeker {

    public final FFmpegMediaExtractor extractor;

    public KeyFrameSeeker(FFmpegMediaExtractor extractor) {
        this.extractor = extractor;
    }

    /**
     * Returns time when b() after g(time) is already at or past it. Otherwise returns the largest
     * b() not above time while a() holds, or Long.MIN_VALUE if none.
     */
    public final long findPreviousSyncTime(long time) {
        extractor.g(time);

        if (extractor.b() >= time) {
            return time;
        }

        long previousSyncTime = Long.MIN_VALUE;
        do {
            long sampleTime = extractor.b();
            if (sampleTime <= time) {
                previousSyncTime = Math.max(sampleTime, previousSyncTime);
            }
        } while (extractor.a());

        return previousSyncTime;
    }

    /**
     * Scans for the smallest b() at or above time while a() is true and d() is false.
     */
    public final long findNextSyncTime(long time) {
        extractor.g(time);

        // Long.MIN_VALUE is excluded from the early return, so that input always goes through the
        // scan.
        if (extractor.b() >= time && time != Long.MIN_VALUE) {
            return extractor.b();
        }

        long nextSyncTime = Long.MAX_VALUE;
        long sampleTime;
        do {
            sampleTime = extractor.b();

            if (sampleTime >= time) {
                nextSyncTime = Math.min(sampleTime, nextSyncTime);
            }
        } while (extractor.a() && !extractor.d());

        // Falls back to the current sample, or the last one read when there is none
        long syncTime = nextSyncTime != Long.MAX_VALUE
            ? nextSyncTime
            : extractor.b() != -1L
            ? extractor.b()
            : sampleTime;

        return syncTime;
    }

}
