package timeline;

import app.effects4.TimelineEffect;

/**
 * What an effect row container (TimelineEffectsContainerView) asks of the timeline that holds it:
 * the shared horizontal scroll, the more-above/below marks, playback and the effect selection.
 * TimelineContainerBridge answers for both timeline containers.
 */
public interface TimelineScrollTarget {
    /** Shows the marks for effect rows hidden above and below. */
    void updateIndicatorVisibility(boolean topVisible, boolean bottomVisible);

    /** Scrolls the timelines by distance pixels from the current offset. */
    void smoothScrollBy(int distance);

    /** The current horizontal offset in pixels. */
    int getScrollOffset();

    long getScrollDuration();

    /** The distance from the left edge to the playhead line. */
    int getScrollRange();

    boolean isPlaying();

    void setPlaying(boolean playing);

    void changeEffectSelection(TimelineEffect effect);
}
