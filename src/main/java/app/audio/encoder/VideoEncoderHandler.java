/*
 * Drains and closes a video encoder on the video encoder thread. Message 1 drains once; on failure
 * it flags a muxer error and ends the thread. Message 2 drains twice, closes the encoder and
 * reports video done to the muxer before ending the thread.
 */
package app.audio.encoder;

import android.os.Build;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import app.files.Logger2;
import app.worker.WorkThreadHandler;
import app.editor4.AppLogs;

public final class VideoEncoderHandler extends WorkThreadHandler {

    public VideoEncoderHandler(VideoEncoderThread thread) {
        super(thread);
    }

    @Override // app.worker.WorkThreadHandler
    public final void handleMessage(Message msg) {
        boolean drained;
        VideoEncoderThread thread = (VideoEncoderThread) getWorkThread();
        if (thread != null) {
            int i = msg.what;
            if (i != 1) {
                if (i == 2) {
                    // The encoder is closed only after both drains have returned, in this order.
                    thread.encoder.drainEncoder(3);
                    thread.encoder.drainEncoder(1);
                    thread.encoder.close();
                    BaseEncoder baseEncoder = thread.encoder;
                    long j = baseEncoder.lastPresentationTimeUs - baseEncoder.startTimeUs;
                    Math.round((TimeUnit.SECONDS.toMicros(1L) / 30L + j) / 1000.0);
                    Muxer muxer = thread.listener;
                    if (muxer != null) {
                        // videoDone is set and finishMuxing runs while holding the muxer's
                        // monitor, so code that locks the same muxer sees them as one step.
                        synchronized (muxer) {
                            Log.d("MediaEncoder", "Muxer. Video encoding finished!");
                            Logger2 logger = AppLogs.logger;
                            muxer.videoDone = true;
                            muxer.finishMuxing();
                        }
                    }
                    thread.quitLooper();
                    return;
                }
                throw new IllegalArgumentException("Unknown Message " + msg.what);
            }
            // The drain argument depends on the platform level: 3 above API 34, otherwise 2.
            if (Build.VERSION.SDK_INT > 34) {
                drained = thread.encoder.drainEncoder(3);
            } else {
                drained = thread.encoder.drainEncoder(2);
            }
            // A false drain sets errorOccurred before finishMuxing, so the muxer sees the failure,
            // and this thread then ends.
            if (!drained) {
                Muxer muxer2 = thread.listener;
                if (muxer2 != null) {
                    Log.w("MediaEncoder", "Muxer. Video encoding failed!", null);
                    muxer2.errorOccurred = true;
                    muxer2.finishMuxing();
                }
                thread.quitLooper();
            }
        }
    }
}
