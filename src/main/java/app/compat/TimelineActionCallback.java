package app.compat;

/**
 * The host of the V1 timeline editor (TimeLineEditorView.actionCallback): an app.gesture.CallbackDispatcher whose kind
 * names the host (0 the base editor fragment, else the editor overlay); the seek bar and thumbnails strip dispatch on it.
 */
public interface TimelineActionCallback {
}
