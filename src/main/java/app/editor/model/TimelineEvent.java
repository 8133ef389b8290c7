package app.editor.model;

/**
 * An event of the timeline editors that the screen handles once: ShowDialog asks for an alert,
 * DoActionNext runs the next action.
 */
public abstract class TimelineEvent {
}
