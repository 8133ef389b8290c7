package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.net.Uri;

/**
 * Builds an AudioDecoderSession for a uri, reporting to the given listener.
 */
public interface AudioDecoderFactory {
    AudioDecoderSession createDecoder(Context context, Uri uri, DecodeTarget promise, DecodeListener decodeListener);

    /** createDecoder for frame callbacks (m_2), run through a range in one call (g0_2). */
    default g0_2 a(Context context, Uri uri, m_2 target, DecodeListener decodeListener) {
        return new g0_2(createDecoder(context, uri, new VideoFrameTask(target.callback), decodeListener));
    }
}
