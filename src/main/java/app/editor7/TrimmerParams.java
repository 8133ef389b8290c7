/*
 * Immutable settings for a video trimmer: durations, a thumbnail count, a default position range,
 * the source uri and a double for the last image's remainder. Units are mixed: the total, minimum
 * segment and screen-scale durations are in microseconds, while availableDurationMs is in
 * milliseconds. Apart from construction, the class offers only toString, equals and hashCode over
 * all eight fields.
 */
package app.editor7;

import android.net.Uri;
import android.util.Range;

/**
 *  Contains parameters necessary for trimmer.
 */
public final class TrimmerParams {

    /**
     * Total video duration in microseconds
     */
    public final long totalVideoDurationMicros;

    /**
     * Minimum available duration of a segment in microseconds
     */
    public final long minItemDurationMicros;

    /**
     * Number of thumbnails for rendering frames
     */
    public final int totalThumbsCount;

    /**
     * Available duration
     */
    public final long availableDurationMs;

    /**
     * Default position range of trimmer.
     */
    public final Range<Long> videoPositionRange;

    /**
     * Duration of thumb sequence which is shown to user
     */
    public final long durationScreenScaleMicros;

    /**
     * Video uri to show in trimmer
     */
    public final Uri videoSourceUri;

    /**
     * Left part of reminder (if exists) which must be rendered
     */
    public final double lastImageReminderPart;

    /**
     * Values are stored exactly as passed, with no range checks or unit conversion. The
     * durationScreenScale argument is stored as durationScreenScaleMicros.
     */
    public TrimmerParams(
            long totalVideoDurationMicros,
            long minItemDurationMicros,
            int totalThumbsCount,
            long availableDurationMs,
            Range<Long> videoPositionRange,
            long durationScreenScale,
            Uri videoSourceUri,
            double lastImageReminderPart
    ) {
        this.totalVideoDurationMicros = totalVideoDurationMicros;
        this.minItemDurationMicros = minItemDurationMicros;
        this.totalThumbsCount = totalThumbsCount;
        this.availableDurationMs = availableDurationMs;
        this.videoPositionRange = videoPositionRange;
        this.durationScreenScaleMicros = durationScreenScale;
        this.videoSourceUri = videoSourceUri;
        this.lastImageReminderPart = lastImageReminderPart;
    }

    @Override
    public String toString() {
        // Labels differ from the field names, for example totalVideoDurationMicroSec and
        // videoPositionRangeMs, so log searches need the label form.
        return "TrimmerParams(" +
                "totalVideoDurationMicroSec=" + totalVideoDurationMicros + ", " +
                "minItemDurationMicroSec=" + minItemDurationMicros + ", " +
                "totalThumbsCount=" + totalThumbsCount + ", " +
                "availableDurationMs=" + availableDurationMs + ", " +
                "videoPositionRangeMs=" + videoPositionRange + ", " +
                "durationScreenScaleMicroSec=" + durationScreenScaleMicros + ", " +
                "videoSourceUri=" + videoSourceUri + ", " +
                "lastImageReminderPart=" + lastImageReminderPart +
                ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrimmerParams)) return false;
        TrimmerParams that = (TrimmerParams) other;
        if (this.totalVideoDurationMicros != that.totalVideoDurationMicros) return false;
        if (this.minItemDurationMicros != that.minItemDurationMicros) return false;
        if (this.totalThumbsCount != that.totalThumbsCount) return false;
        if (this.availableDurationMs != that.availableDurationMs) return false;
        if (!pe.p0_2.e(this.videoPositionRange, that.videoPositionRange)) return false;
        if (this.durationScreenScaleMicros != that.durationScreenScaleMicros) return false;
        if (!pe.p0_2.e(this.videoSourceUri, that.videoSourceUri)) return false;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the
        // bit-based hash below.
        if (Double.compare(this.lastImageReminderPart, that.lastImageReminderPart) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        var result = Long.hashCode(totalVideoDurationMicros);
        result = 31 * result + Long.hashCode(minItemDurationMicros);
        result = 31 * result + totalThumbsCount;
        result = 31 * result + Long.hashCode(availableDurationMs);
        // The range and the uri are hashed directly, while each long field goes through
        // Long.hashCode, which also xors its two 32-bit halves.
        result = 31 * result + videoPositionRange.hashCode();
        result = 31 * result + Long.hashCode(durationScreenScaleMicros);
        result = 31 * result + videoSourceUri.hashCode();
        // Folds the 64 bits by xoring the high and low halves. For example, 0.0 contributes 0,
        // while -0.0 has bits 0x8000000000000000 and contributes 0x80000000, which is
        // Integer.MIN_VALUE.
        var temp = Double.doubleToLongBits(lastImageReminderPart);
        return 31 * result + (int) (temp ^ (temp >>> 32));
    }
}
