/*
 * Chooses a decoder from the type of render target: surface targets get the Android movie decoder
 * and frame targets get the FFmpeg video decoder. One shared instance is exposed, and
 * MultiTrackPlayer passes it to every video player it creates.
 */
package app.playback;

import android.content.Context;
import android.net.Uri;


import com.fenriro.sdk.ve.media.AndroidMovieDecoder;
import com.fenriro.sdk.ve.media.AudioDecoderSession;
import com.fenriro.sdk.ve.media.DecodeListener;
import com.fenriro.sdk.ve.media.DecodeTarget;
import com.fenriro.sdk.ve.media.FFmpegVideoDecoder;
import com.fenriro.sdk.ve.media.SurfaceRenderTask;
import com.fenriro.sdk.ve.media.VideoFrameTask;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;


public final class VideoDecoderFactory implements AudioDecoderFactory {
    public static final VideoDecoderFactory INSTANCE = new VideoDecoderFactory();

    /**
     * Only two render task kinds are accepted. Any other kind throws. The FFmpeg decoder receives
     * the task's callback.
     */
    @Override
    public AudioDecoderSession createDecoder(Context context, Uri sourceUri, DecodeTarget renderTask, DecodeListener formatListener) {
        AudioDecoderSession decoder;
        if (renderTask instanceof SurfaceRenderTask) {
            decoder = new AndroidMovieDecoder(context, sourceUri, renderTask, formatListener);
        } else {
            if (!(renderTask instanceof VideoFrameTask)) {
                // The exception thrown for any other target is NoWhenBranchMatchedException.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // Created with a fixed argument of 1 along with the source URI and format listener.
            decoder = new FFmpegVideoDecoder(context, sourceUri, 1, ((VideoFrameTask) renderTask).callback, formatListener);
        }
        return decoder;
    }
}
