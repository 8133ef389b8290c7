/*
 * A singleton AudioDecoderFactory that chooses a decoder implementation from the runtime class of
 * the decode target. It builds that decoder with the given context, source URI and listener, then
 * logs which decoder class was paired with which target type. The choice depends only on the
 * target, never on the source.
 */
package app.export;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fenriro.sdk.ve.media.AndroidMovieDecoder;
import com.fenriro.sdk.ve.media.AudioDecoderSession;
import com.fenriro.sdk.ve.media.DecodeListener;
import com.fenriro.sdk.ve.media.DecodeTarget;
import com.fenriro.sdk.ve.media.FFmpegVideoDecoder;
import com.fenriro.sdk.ve.media.SurfaceRenderTask;
import com.fenriro.sdk.ve.media.VideoFrameTask;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import app.editor4.EffectUtils;

public final class VideoDecoderFactory implements AudioDecoderFactory {

    public static final VideoDecoderFactory INSTANCE = new VideoDecoderFactory();

    @Override
    public AudioDecoderSession createDecoder(
        Context context,
        Uri sourceUri,
        DecodeTarget decodeTarget,
        DecodeListener formatListener
    ) {
        // decodeTarget gets no null check here, unlike the other three arguments.
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(formatListener, "formatListener");

        AudioDecoderSession decoder;
        // A SurfaceRenderTask target selects a_2 and an VideoFrameTask target selects FFmpegVideoDecoder with its k. A null
        // or any other type reaches the throw.
        if (decodeTarget instanceof SurfaceRenderTask) {
            decoder = new AndroidMovieDecoder(context, sourceUri, decodeTarget, formatListener);
        } else if (decodeTarget instanceof VideoFrameTask) {
            // This path does not receive the target itself, only the frame task's callback field
            // and a fixed 6.
            decoder = new FFmpegVideoDecoder(context, sourceUri, 6, ((VideoFrameTask) decodeTarget).callback, formatListener);
        } else {
            // The Kotlin exception is unchecked, so it reaches the caller of createDecoder without
            // any declared throws.
            throw new kotlin.NoWhenBranchMatchedException();
        }

        // Runs only after a decoder was built, so a rejected target logs nothing. The decoder is
        // named by its full JVM class name and the target by its simple Kotlin name.
        String message = "Select " + decoder.getClass().getName() + " decoder with " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(decodeTarget.getClass()).getSimpleName() + " output";
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("VideoDecoderFactory", message);

        return decoder;
    }
}
