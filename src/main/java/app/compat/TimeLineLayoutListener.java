/*
 * One-shot layout listener: after the next layout change it sets the seek bar range to the
 * timeline's measured width and derives the pixels-per-millisecond scale from the stored duration.
 */
package app.compat;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;

public final class TimeLineLayoutListener implements View.OnLayoutChangeListener {
    public final int duration;
    public final TimeLineEditorView timeLineView;


    public TimeLineLayoutListener(TimeLineEditorView timeline, int duration) {
        this.timeLineView = timeline;
        this.duration = duration;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        pe.p0_2.x(view, "view");
        // Removes itself first, so the setup runs once per registration.
        view.removeOnLayoutChangeListener(this);
        TimeLineEditorView timeline = this.timeLineView;
        ((AppCompatSeekBar) timeline.getBinding().timelineSeekBar).setMax(timeline.getMeasuredWidth());
        // Stores the duration on the timeline and guards zero. Example: width 1000 and duration
        // 20000 give 0.05 px per ms, while duration 0 gives 0.0 instead of the NaN or infinity a
        // double division would produce.
        timeline.pixelsPerMillisecond = (timeline.duration = duration) == 0 ? 0.0 : (double) timeline.getMeasuredWidth() / timeline.duration;
    }
}
