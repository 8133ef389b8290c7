package app.editor3;

/**
 * The host of the V2 timeline (TimelineContainerV2View.getActionCallback()). The editor's is
 * TimelineActionHandler, which the timeline's listeners cast to.
 */
public interface TimelineActionCallbackV2 {
}
