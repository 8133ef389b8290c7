/*
 * Contract for a seekable frame source with selectable tracks and lifecycle calls.
 */
package com.fenriro.sdk.ve.media;

public interface FrameSource {
    void seekTo(long positionUs);

    int getFrameCount();

    void selectTrack(int position);

    void clear();

    void prepare();
}
