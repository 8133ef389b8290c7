package app.editor;

/**
 * The activity that opens the text, sticker and interaction editors for the timeline editor. It
 * is cast to VideoCreationActivity.
 */
public interface ActivityHost {
}
