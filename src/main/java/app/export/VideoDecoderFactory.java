package app.export;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fenriro.sdk.ve.media.FFmpegVideoDecoder;
import com.fenriro.sdk.ve.media.a_2;
import com.fenriro.sdk.ve.media.f0_2;
import com.fenriro.sdk.ve.media.g0_2;
import com.fenriro.sdk.ve.media.h0_2;
import com.fenriro.sdk.ve.media.m_2;
import com.fenriro.sdk.ve.media.p_2;

import common.ResultUtils;
import app.editor4.EffectUtils;

/**
 * Chooses a decoder implementation from the runtime type of decodeTarget.
 */
public final class VideoDecoderFactory implements h0_2 {

    public static final VideoDecoderFactory INSTANCE = new VideoDecoderFactory();

    @Override
    public g0_2 a(
        Context context,
        Uri sourceUri,
        ResultUtils decodeTarget,
        f0_2 formatListener
    ) {
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(formatListener, "formatListener");

        g0_2 decoder;
        // A p_2 target selects a_2 and an m_2 target selects FFmpegVideoDecoder with its k. A null
        // or any other type reaches the throw.
        if (decodeTarget instanceof p_2) {
            decoder = new a_2(context, sourceUri, decodeTarget, formatListener);
        } else if (decodeTarget instanceof m_2) {
            decoder = new FFmpegVideoDecoder(context, sourceUri, 6, ((m_2) decodeTarget).k, formatListener);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        // Debug log of the chosen decoder class and the target type.
        String message = "Select " + decoder.getClass().getName() + " decoder with " + zf.w_2.a(decodeTarget.getClass()).k() + " output";
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("VideoDecoderFactory", message);

        return decoder;
    }
}
