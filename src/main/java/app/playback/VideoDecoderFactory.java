package app.playback;

import android.content.Context;
import android.net.Uri;


import com.fenriro.sdk.ve.media.FFmpegVideoDecoder;
import com.fenriro.sdk.ve.media.f0_2;
import com.fenriro.sdk.ve.media.g0_2;
import com.fenriro.sdk.ve.media.h0_2;
import com.fenriro.sdk.ve.media.m_2;
import com.fenriro.sdk.ve.media.p_2;

import results.ResultUtils;

public final class VideoDecoderFactory implements h0_2 {
    public static final VideoDecoderFactory INSTANCE = new VideoDecoderFactory();

    /**
     * Only two render task kinds are accepted. Any other kind throws. The FFmpeg decoder receives
     * the task's k value.
     */
    @Override
    public g0_2 a(Context context, Uri sourceUri, ResultUtils renderTask, f0_2 formatListener) {
        g0_2 decoder;
        if (renderTask instanceof p_2) {
            decoder = new com.fenriro.sdk.ve.media.a_2(context, sourceUri, renderTask, formatListener);
        } else {
            if (!(renderTask instanceof m_2)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            decoder = new FFmpegVideoDecoder(context, sourceUri, 1, ((m_2) renderTask).k, formatListener);
        }
        return decoder;
    }
}
