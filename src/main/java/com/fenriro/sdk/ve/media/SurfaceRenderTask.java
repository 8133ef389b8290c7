/*
 * A DecodeTarget that carries an output Surface, a PlaybackControl kept as its surface lock, and a
 * TimestampHolder, all fixed at construction.
 */
package com.fenriro.sdk.ve.media;

import android.view.Surface;


public final class SurfaceRenderTask extends DecodeTarget {
    public final Surface surface;
    public final PlaybackControl surfaceLock;
    public final TimestampHolder timestamp;

    public SurfaceRenderTask(Surface surface, PlaybackControl surfaceLock, TimestampHolder timestamp) {
        this.surface = surface;
        this.surfaceLock = surfaceLock;
        this.timestamp = timestamp;
    }
}
