package app.videoplayer;

import com.fenriro.sdk.ve.media.DecodeParams;

import app.editor4.Intrinsics;

/**
 * Decode request that also carries seekMs, which renderFrame passes to drawFrame.
 */
public final class SeekParams extends DecodeRequest {
    public final int seekMs;

    public SeekParams(int i, DecodeParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        super(params);
        this.seekMs = i;
    }
}
