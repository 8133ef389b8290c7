package app.compat;

/**
 * The callback of the V1 timeline's thumbnails strip (ThumbnailsView.actionCallback): TimeLineEditorHolder, which holds
 * the timeline editor whose host requests the thumbnails.
 */
public interface TimeLineEditorCallback {
}
