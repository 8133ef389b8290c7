/*
 * Shared base for SeekParams and BufferParams, holding the DecodeParams that both pass to the
 * drawer.
 */
package app.videoplayer;

import com.fenriro.sdk.ve.media.DecodeParams;

public abstract class DecodeRequest {
    public final DecodeParams params;

    public DecodeRequest(DecodeParams params) {
        this.params = params;
    }
}
