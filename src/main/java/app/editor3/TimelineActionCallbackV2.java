package app.editor3;

/**
 * The host of the V2 timeline (TimelineContainerV2View.getActionCallback()). The editor's is
 * TimelineActionHandler, which the timeline's listeners cast to.
 */
public interface TimelineActionCallbackV2 {

    /** A drag of [dragMode] began on the timeline, on [effect] (null when it is no effect). */
    void onTimelineActionStarted(timeline.DragMode dragMode, app.effects4.TimelineEffect effect);
}
