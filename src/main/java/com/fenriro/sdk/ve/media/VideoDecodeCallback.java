/*
 * Bridges native FFmpeg video decoder callbacks to the owning FFmpegVideoDecoder's listeners.
 * Frames go to frameListener together with whatever decoder.params holds at that moment.
 * onMetaReceived sets those params, or marks the decoder finished when the pixel format is
 * unsupported. Seek notices pass straight to formatListener.
 */
package com.fenriro.sdk.ve.media;

import android.util.Log;

import java.nio.ByteBuffer;

import app.files.Logger2;
import kotlin.ranges.LongRange;
import app.editor4.AppLogs;

public final class VideoDecodeCallback implements FFmpegVideoDecoder.DecodeCallback {

    public final FFmpegVideoDecoder decoder;

    public VideoDecodeCallback(FFmpegVideoDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onFrameDecoded(
            int index,
            ByteBuffer buffer,
            long timestamp
    ) {
        // Once finished is set, including by an unsupported pixel format below, further frames are
        // dropped.
        if (this.decoder.finished) {
            return;
        }

        this.decoder.frameListener.onFrameDecoded(
                this.decoder.params,
                index,
                buffer,
                timestamp,
                0
        );
    }

    @Override
    public void onSeekPerformed(long timestamp) {
        this.decoder.formatListener.onSeekPerformed(timestamp);
    }

    @Override
    public void onMetaReceived(
            int width,
            int height,
            int pixelFormat,
            int rowStride,
            int rotateDegree,
            long start,
            long end
    ) {
        Log.d("FFmpegMovieDecoder", "Receive meta");
        Logger2 logger = AppLogs.logger;
        // A pixel format of -1 is logged as unsupported. The decoder is marked finished before
        // prepare() is called.
        if (pixelFormat == -1) {
            Log.w("FFmpegMovieDecoder", "Unsupported color format!", null);
            Logger2 warnLogger = AppLogs.logger;
            this.decoder.finished = true;
            this.decoder.prepare();
        } else {
            // The listener receives the reported start–end range and rotation before its draw
            // params are read and combined with the frame geometry.
            this.decoder.formatListener.onDecodeStatus(new LongRange(start, end), rotateDegree);
            final DecodeListener listener = this.decoder.formatListener;
            final FormatDrawParams drawParams = listener.getDrawParams();
            // The same DecodeParams object is stored on the decoder for frames forwarded later,
            // and is also handed to the listener.
            listener.setDecodeParams(this.decoder.params = new DecodeParams(
                    width,
                    height,
                    rowStride,
                    pixelFormat,
                    drawParams.drawParams,
                    drawParams.drawSize
            ));
        }
    }
}
