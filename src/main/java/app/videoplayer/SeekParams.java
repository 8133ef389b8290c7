/*
 * Decode request that pairs DecodeParams with a seek position in milliseconds, which renderFrame
 * passes to drawFrame.
 */
package app.videoplayer;

import com.fenriro.sdk.ve.media.DecodeParams;

import kotlin.jvm.internal.Intrinsics;

public final class SeekParams extends DecodeRequest {
    public final int seekMs;

    public SeekParams(int i, DecodeParams params) {
        super(params);
        Intrinsics.checkNotNullParameter(params, "params");
        this.seekMs = i;
    }
}
