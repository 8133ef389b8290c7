package app.editor3;

/**
 * The listener of the V2 clips row (TimelineVideoContainerV2View.actionCallback). The one the V2
 * timeline sets is TimelineScrollController, which its callers cast to.
 */
public interface TimelineCallback {

    /** A tap on the selected clip. */
    void pauseVideo();

    /** A tap on another clip while one is selected. */
    void onMediaSelected(app.camera2.VideoRecordRange range);

    /** A long press on a clip. */
    void onMediaClicked(app.camera2.VideoRecordRange range);

    /** A tap on the transition button between two clips. */
    void onTransitionClicked(effects3.TransitionData transition);

    /** The thumbnails were scrolled to [screens] visible widths. */
    void scrollTo(float screens);
}
