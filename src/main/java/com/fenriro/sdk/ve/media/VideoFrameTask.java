package com.fenriro.sdk.ve.media;

import results.ResultUtils;

/**
 * Carries the VideoFrameCallback that decoded frames go to.
 */
public final class VideoFrameTask extends ResultUtils {
    public final VideoFrameCallback callback;

    public VideoFrameTask(VideoFrameCallback callback) {
        super();
        this.callback = callback;
    }
}
