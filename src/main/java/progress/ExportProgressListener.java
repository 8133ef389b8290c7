package progress;

import java.util.concurrent.TimeUnit;

import app.export2.PickerSelectionListener;
import kotlin.jvm.internal.Ref.LongRef;

/**
 * Turns the position reached in the range being encoded into the export's percentage: start is
 * where that range begins on the output (the earlier ranges' durations, in nanoseconds), the total
 * is the sum of the ranges in milliseconds.
 */
public final class ExportProgressListener {
    public final LongRef start;
    public final long totalDurationMs;
    public final PickerSelectionListener listener;

    public ExportProgressListener(LongRef start, long totalDurationMs, PickerSelectionListener listener) {
        this.start = start;
        this.totalDurationMs = totalDurationMs;
        this.listener = listener;
    }

    public final void onProgress(int timeMs) {
        long doneMs = TimeUnit.NANOSECONDS.toMillis(start.element) + timeMs;
        int percent = totalDurationMs <= 0 ? 0 : (int) Math.min(100L, Math.max(0L, doneMs * 100L / totalDurationMs));
        listener.onProgress(percent);
    }
}
