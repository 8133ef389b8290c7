package com.fenriro.sdk.ve.media;

/**
 * Where a video decoder puts its frames: a Surface (SurfaceRenderTask) or frame callbacks
 * (VideoFrameTask). The decoder factories choose the decoder by this type.
 */
public abstract class DecodeTarget {
}
