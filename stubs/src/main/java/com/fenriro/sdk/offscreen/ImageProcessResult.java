/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.offscreen;

import imaging.PixelFormatKind;

import java.nio.ByteBuffer;

/** A processed image: its size, pixel format, time stamp, orientation and pixels. */
public final class ImageProcessResult {
    public final int width;
    public final int height;
    public final PixelFormatKind format;
    public final long timestamp;
    public final ImageOrientation orientation;
    public final ByteBuffer buffer;

    public ImageProcessResult(int width, int height, PixelFormatKind format, long timestamp,
                              ImageOrientation orientation, ByteBuffer buffer) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.timestamp = timestamp;
        this.orientation = orientation;
        this.buffer = buffer;
    }
}
