/*
 * Per-source state for FrameRenderer: the playback controller, its last frame, a change flag, a
 * mask texture id where 0 means none, and a quad vertex buffer.
 */
package recording;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import playback2.PlaybackController;
import frames.TextureFrame;

public final class TextureSource
{
    public final PlaybackController source;
    public boolean changed;
    public TextureFrame lastFrame;
    public int textureId;
    public final FloatBuffer vertexBuffer;

    public TextureSource(PlaybackController provider) {
        source = provider;

        // 48 bytes hold 12 native-order floats for the four quad corners, starting as the
        // full-target quadVertices.
        vertexBuffer = ByteBuffer.allocateDirect(48).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
        ((Buffer) vertexBuffer.put(FrameRenderer.quadVertices)).rewind();
    }
}
