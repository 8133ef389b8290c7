package timeline;

import app.editor.binding.TimelineContainerBinding;

import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

public final class TimelineZoomListener implements TimelineCallback {
    /**
     * Fractional part of the last offset shift, carried into the next zoom so rounding doesn't
     * drift.
     */
    public double remainder;
    public final TimelineContainerBinding binding;
    public final TimelineContainerView view;

    public TimelineZoomListener(TimelineContainerView TimelineContainerView, TimelineContainerBinding TimelineBinding) {
        this.view = TimelineContainerView;
        this.binding = TimelineBinding;
    }

    public final void zoomBy(double d) {
        TimelineContainerView timelineContainerView = this.view;
        double timeMsPerPixel = timelineContainerView.getTimeMsPerPixel();
        int i = 0;
        // With a zero current scale the ratio can't be taken, so no shift is applied.
        if (!(timeMsPerPixel == 0.0)) {
            double d2 = this.remainder;
            double d3 = timelineContainerView.scrollPosition;
            // Example: the scale is 10, d is 15, scrollPosition is 101, remainder 0: shift 0.5 * 101 = 50.5, so
            // 50 is applied and 0.5 is kept.
            double d4 = ((d / timelineContainerView.getTimeMsPerPixel()) - 1) * d3 + d2;
            i = (int) d4;
            // the fractional part of the scroll shift is carried over to the next zoom step
            this.remainder = d4 - ((double) i);
        }
        // This runs only after the ratio above has used the old value.
        timelineContainerView.setTimeMsPerPixel(d);
        this.binding.timeline.setTimeMsPerPixel(d);
        timelineContainerView.scrollPosition += i;
        timelineContainerView.invalidate();
    }
}
