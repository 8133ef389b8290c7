package ui.music;

import android.util.Range;

/**
 * What a MediaTrimmerView reports about its trim pointers: the start (left) or end (right) pointer
 * pressed and released, and the trimmed range in percent (needSeek true for a user's drag).
 */
public interface OnTrimmerChangeListener {
    /** The start pointer was pressed. */
    void pausePlayback();

    /** The end pointer was pressed. */
    void stopPlayback();

    /** The start pointer was released. */
    void onTrimPointerDragStarted();

    /** The end pointer was released. */
    void onTrimPointerDragEnded();

    void applyRange(Range<Float> range, boolean needSeek);
}
