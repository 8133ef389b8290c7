package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.net.Uri;

/**
 * Builds an AudioDecoderSession for a uri, reporting to the given listener.
 */
public interface AudioDecoderFactory {
    AudioDecoderSession createDecoder(Context context, Uri uri, DecodeTarget promise, DecodeListener decodeListener);
}
