/*
 * A DecodeTarget that holds the VideoFrameCallback it was built with.
 */
package com.fenriro.sdk.ve.media;


public final class VideoFrameTask extends DecodeTarget {
    public final VideoFrameCallback callback;

    public VideoFrameTask(VideoFrameCallback callback) {
        super();
        this.callback = callback;
    }
}
