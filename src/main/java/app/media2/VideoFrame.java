/*
 * Immutable holder for one frame's pixel buffer and its width, height, stride and integer format
 * code, each set once by the constructor.
 */
package app.media2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class VideoFrame {
    public final Buffer buffer;
    public final int width;
    public final int height;
    public final int stride;
    public final int format;

    public VideoFrame(ByteBuffer byteBuffer, int width, int height, int stride, int format) {
        this.buffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.format = format;
    }
}
