/*
 * Appends a timeline segment once the timeline view has been laid out, sized from what is left of
 * the mode's total duration. After removing itself, it subtracts the recorded total from the
 * mode's duration. If the result is not negative, it adds a split when entries already exist, then
 * creates, adds and sizes a new entry.
 */
package app.camera.timeline;

import android.view.View;

import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineSegmentLayoutListener implements View.OnLayoutChangeListener {
    public final TimeLineRecorderView timeLineView;
    public final long minDurationMs;
    public final long maxDurationMs;

    public TimelineSegmentLayoutListener(TimeLineRecorderView timeLineView, long minDurationMs, long maxDurationMs) {
        this.timeLineView = timeLineView;
        this.minDurationMs = minDurationMs;
        this.maxDurationMs = maxDurationMs;
    }

    // Runs once after layout and appends a new segment while time remains.
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listener is removed first so that later layout passes, including the one set off by
        // addView below, do not append further segments.
        view.removeOnLayoutChangeListener(this);
        TimeLineRecorderView timeLine = timeLineView;
        TimeLineMode mode = timeLine.timeLineMode;
        if (mode == null) {
            // timeLineMode must be set before this layout pass, otherwise this throws.
            Intrinsics.throwUninitializedPropertyAccessException("timeLineMode");
            throw null;
        }
        long totalDurationMs = timeLine.getTotalDurationMs();
        long remainingMs = mode.durationMs - totalDurationMs;
        // When exactly zero time remains, an entry is still appended.
        if (remainingMs >= 0L) {
            if (timeLine.hasEntries()) {
                // Splits go only between entries, so the first entry has none before it.
                timeLine.addSplit();
            }
            TimelineSegmentView entry = timeLine.createEntry();
            timeLine.addView(entry);
            long minDuration = minDurationMs;
            // With a mode of 60000 ms, 20000 recorded, min 3000 and max 15000, 40000 remain and
            // 37000 >= 15000, so the duration is 3000. With 10000 remaining, 7000 < 15000, so the
            // duration is 10000.
            entry.setDuration(remainingMs - minDuration >= maxDurationMs ? minDuration : remainingMs);
        }
    }
}
