package com.fenriro.sdk.ve.thumbs;

/**
 * Marker type for collectors. ThumbCollectorThread casts each one to FFmpegThumbCollector.
 */
public interface ThumbCollectable {
}
