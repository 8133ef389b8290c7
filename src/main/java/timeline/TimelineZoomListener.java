package timeline;

import app.editor.binding.TimelineBinding;

import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

public final class TimelineZoomListener implements TimelineCallback {
    /**
     * Fractional part of the last offset shift, carried into the next zoom so rounding doesn't
     * drift.
     */
    public double remainder;
    public final TimelineBinding binding;
    public final TimelineContainerView view;

    public TimelineZoomListener(TimelineContainerView TimelineContainerView, TimelineBinding TimelineBinding) {
        this.view = TimelineContainerView;
        this.binding = TimelineBinding;
    }

    public final void zoomBy(double d) {
        TimelineContainerView timelineContainerView = this.view;
        double timeMsPerPixel = TimelineContainerView.k(timelineContainerView);
        int i = 0;
        // With a zero current scale the ratio can't be taken, so no shift is applied.
        if (!(timeMsPerPixel == 0.0)) {
            double d2 = this.remainder;
            double d3 = timelineContainerView.a0_3;
            // Example: k returns 10, d is 15, a0_3 is 101, remainder 0: shift 0.5 * 101 = 50.5, so
            // 50 is applied and 0.5 is kept.
            double d4 = ((d / TimelineContainerView.k(timelineContainerView)) - 1) * d3 + d2;
            i = (int) d4;
            // the fractional part of the scroll shift is carried over to the next zoom step
            this.remainder = d4 - ((double) i);
        }
        // This runs only after the ratio above has used the old value.
        TimelineContainerView.l(timelineContainerView, d);
        this.binding.timeline.setTimeMsPerPixel(d);
        timelineContainerView.a0_3 += i;
        timelineContainerView.invalidate();
    }
}
