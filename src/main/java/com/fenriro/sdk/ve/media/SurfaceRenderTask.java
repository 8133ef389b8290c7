package com.fenriro.sdk.ve.media;

import android.view.Surface;

import results.ResultUtils;

/**
 * Bundles the output surface, the control used to lock it, and a shared timestamp holder.
 */
public final class SurfaceRenderTask extends ResultUtils {
    public final Surface surface;
    public final PlaybackControl surfaceLock;
    public final TimestampHolder timestamp;

    public SurfaceRenderTask(Surface surface, PlaybackControl surfaceLock, TimestampHolder timestamp) {
        this.surface = surface;
        this.surfaceLock = surfaceLock;
        this.timestamp = timestamp;
    }
}
