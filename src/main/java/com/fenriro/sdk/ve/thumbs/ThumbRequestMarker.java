package com.fenriro.sdk.ve.thumbs;

/**
 * Declares no methods. Types implement it only as a tag.
 */
public interface ThumbRequestMarker {
    // Marker interface
}
