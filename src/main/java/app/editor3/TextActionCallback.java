package app.editor3;

/**
 * The host of the V2 text actions bar (VideoEditorV2TextActionsView.actionCallback). The editor's
 * is TimelineActionHandler, which the bar's click listeners cast to.
 */
public interface TextActionCallback {

    /** The alignment button was tapped: the text takes the next alignment. */
    void onAlignClick();
}
