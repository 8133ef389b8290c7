package app.export;

import com.fenriro.sdk.ve.media.FFmpegMediaExtractor;

public final class KeyFrameSeeker {

    public final FFmpegMediaExtractor extractor;

    public KeyFrameSeeker(FFmpegMediaExtractor extractor) {
        this.extractor = extractor;
    }

    /**
     * Returns time when the sample time after seekTo(time) is already at or past it. Otherwise returns
     * the largest sample time not above time while advance() holds, or Long.MIN_VALUE if none.
     */
    public final long findPreviousSyncTime(long time) {
        extractor.seekTo(time);

        if (extractor.getCurrentSampleTime() >= time) {
            return time;
        }

        long previousSyncTime = Long.MIN_VALUE;
        do {
            long sampleTime = extractor.getCurrentSampleTime();
            if (sampleTime <= time) {
                previousSyncTime = Math.max(sampleTime, previousSyncTime);
            }
        } while (extractor.advance());

        return previousSyncTime;
    }

    /**
     * Scans for the smallest sample time at or above time while advance() is true and the sample
     * is not an I-frame.
     */
    public final long findNextSyncTime(long time) {
        extractor.seekTo(time);

        // Long.MIN_VALUE is excluded from the early return, so that input always goes through the
        // scan.
        if (extractor.getCurrentSampleTime() >= time && time != Long.MIN_VALUE) {
            return extractor.getCurrentSampleTime();
        }

        long nextSyncTime = Long.MAX_VALUE;
        long sampleTime;
        do {
            sampleTime = extractor.getCurrentSampleTime();

            if (sampleTime >= time) {
                nextSyncTime = Math.min(sampleTime, nextSyncTime);
            }
        } while (extractor.advance() && !extractor.isCurrentIFrame());

        // Falls back to the current sample, or the last one read when there is none
        long syncTime = nextSyncTime != Long.MAX_VALUE
            ? nextSyncTime
            : extractor.getCurrentSampleTime() != -1L
            ? extractor.getCurrentSampleTime()
            : sampleTime;

        return syncTime;
    }

}
