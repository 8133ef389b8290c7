/*
 * Fling handler shared by four view types, where kind picks the type the ViewGroup is cast to.
 * Kinds 0 to 2 fling horizontally from the current scroll position, between 0 and each view's
 * maximum. Any other kind flings the effects container vertically. Every branch starts the view's
 * scroller and returns true, consuming the gesture.
 */
package app.editor3;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.widget.TrimmerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView;

import math.MathUtils;
import timeline.GestureAdapter;

public final class TimelineFlingListener extends GestureAdapter {

    public final int kind;

    public final ViewGroup view;

    public TimelineFlingListener(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.view = viewGroup;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int i = this.kind;
        ViewGroup viewGroup = view;
        switch (i) {
            case 0:
                TimelineContainerV2View timelineContainerV2View = (TimelineContainerV2View) viewGroup;
                // fling takes start x and y, velocity x and y, then min and max x and min and max
                // y. Velocity is negated because a rightward swipe moves content towards 0, and it
                // is scaled and rounded first. y starts at 0 with no velocity.
                timelineContainerV2View.scroller.fling(timelineContainerV2View.scrollX, 0, -MathUtils.roundToInt(f * timelineContainerV2View.getScaleFactor()), 0, 0, TimelineContainerV2View.maxPositionOf(timelineContainerV2View), 0, 10);
                timelineContainerV2View.scrollIdle = false;
                timelineContainerV2View.invalidate();
                return true;
            case 1:
                TrimmerView trimmerView = (TrimmerView) viewGroup;
                // Trimmer flings use the raw velocity, unscaled, capped at maxScrollOffset.
                trimmerView.scroller.fling(trimmerView.scrollOffset, 0, -MathUtils.roundToInt(f), 0, 0, trimmerView.maxScrollOffset, 0, 10);
                trimmerView.invalidate();
                return true;
            case 2:
                TimelineContainerView timelineContainerView = (TimelineContainerView) viewGroup;
                // Same as kind 0, but scaled by flingVelocityScale, with the maximum from
                // readMaxPosition.
                timelineContainerView.scroller.fling(timelineContainerView.scrollPosition, 0, -MathUtils.roundToInt(f * timelineContainerView.flingVelocityScale), 0, 0, TimelineContainerView.readMaxPosition(timelineContainerView), 0, 10);
                timelineContainerView.scrollSettled = false;
                timelineContainerView.invalidate();
                return true;
            default:
                TimelineEffectsContainerView timelineEffectsContainerView = (TimelineEffectsContainerView) viewGroup;
                // Vertical fling from scrollY using the y velocity. The range runs from 0 to
                // content height minus view height, for example 1200 - 800 = 400 px.
                timelineEffectsContainerView.scroller.fling(0, timelineEffectsContainerView.getScrollY(), 0, -MathUtils.roundToInt(f2), 0, 0, 0, timelineEffectsContainerView.computeVerticalScrollRange() - timelineEffectsContainerView.getHeight());
                timelineEffectsContainerView.scrollIdle = false;
                return true;
        }
    }

}
