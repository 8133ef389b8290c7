/*
 * Adapts decoded-frame callbacks for a VideoDecoderWorker. Each frame's arguments are packed into
 * a DecodedBuffer, which holds the same ByteBuffer rather than a copy. The DecodedBuffer is passed
 * to the worker's callback dispatcher with the worker as the source.
 */
package app.export;

import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.VideoFrameCallback;

import java.nio.ByteBuffer;

import dispatch.EventDispatcher;
import util.NullChecks;

public final class DecodeFrameBridge implements VideoFrameCallback {
    public final VideoDecoderWorker worker;

    public DecodeFrameBridge(VideoDecoderWorker videoDecoderWorker) {
        this.worker = videoDecoderWorker;
    }

    @Override
    public final void onFrameDecoded(DecodeParams decodeParams, int i, ByteBuffer byteBuffer, long j, int i2) {
        NullChecks.checkParameterNotNull(decodeParams, "params");
        NullChecks.checkParameterNotNull(byteBuffer, "data");
        DecodedBuffer decodedBuffer = new DecodedBuffer(decodeParams, i, byteBuffer, j, i2);
        VideoDecoderWorker videoDecoderWorker = this.worker;
        videoDecoderWorker.callback.dispatch(decodedBuffer, videoDecoderWorker);
    }
}
