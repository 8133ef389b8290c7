/*
 * Creates a new FFmpegGifDecoder for each Uri, handing it the context and the shared PlaybackCache
 * given at construction.
 */
package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import effects2.GifFrameSource;

public final class GifDecoderFactory {

    public final Context context;

    public final PlaybackCache cache;

    public GifDecoderFactory(Context context, PlaybackCache cache) {
        this.context = context;
        this.cache = cache;
    }

    @NonNull
    public GifFrameSource createDecoder(@NonNull Uri uri) {
        return new FFmpegGifDecoder(this.context, uri, this.cache);
    }
}
