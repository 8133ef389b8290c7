package app.videoplayer;

import com.fenriro.sdk.ve.media.DecodeParams;

import java.nio.ByteBuffer;

import app.editor4.Intrinsics;

/**
 * Decode request that carries frame data and frame indices for drawFromBuffer. frameIndices is not
 * null-checked.
 */
public final class BufferParams extends DecodeRequest {
    public final int[] frameIndices;
    public final ByteBuffer frameData;

    public BufferParams(DecodeParams params, ByteBuffer frameData, int[] frameIndices) {
        Intrinsics.checkNotNullParameter(frameData, "data");
        Intrinsics.checkNotNullParameter(params, "params");
        super(params);
        this.frameIndices = frameIndices;
        this.frameData = frameData;
    }
}
