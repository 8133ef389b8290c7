/*
 * Carries a decode request whose frames come from a byte buffer, with their frame indices;
 * renderFrame hands the params, indices and buffer to drawFromBuffer.
 */
package app.videoplayer;

import com.fenriro.sdk.ve.media.DecodeParams;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class BufferParams extends DecodeRequest {
    public final int[] frameIndices;
    public final ByteBuffer frameData;

    public BufferParams(DecodeParams params, ByteBuffer frameData, int[] frameIndices) {
        super(params);
        Intrinsics.checkNotNullParameter(frameData, "data");
        Intrinsics.checkNotNullParameter(params, "params");
        this.frameIndices = frameIndices;
        this.frameData = frameData;
    }
}
