package app.callbacks;

import android.os.SystemClock;

import app.export.DecodeEvent;
import app.export.VideoDecoderWorker;
import app.player.pipeline.DecodedDataMessage;
import app.player.pipeline.VideoPlaybackController;

import dispatch.EventDispatcher;

import video.export.VideoExportWork;

/**
 * Where a VideoDecoderWorker's events go, by type: 0 into the frame queue of the VideoExportWork
 * in target, which the export thread takes them from; 1 to the handler of the
 * VideoPlaybackController in target, which handles them on the player thread. flag is, for type
 * 0, whether the export work takes frames through its queue as decoded buffers rather than from a
 * surface (hasFrameQueue); for type 1, whether the worker already replaces a failed one (restart),
 * so a second failure is reported instead of retried.
 */
public final class DecoderCallback implements EventDispatcher {
    public final int type;
    public final Object target;
    public final boolean restart;
    public final boolean hasFrameQueue;

    public DecoderCallback(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.restart = type == 1 && flag;
        this.hasFrameQueue = type == 0 && flag;
    }

    @Override
    public void dispatch(DecodeEvent event, VideoDecoderWorker worker) {
        try {
            if (this.type == 0) {
                ((VideoExportWork) this.target).frameQueue.put(event);
            } else {
                // The message is due at once; the controller decides when its frame is drawn.
                ((VideoPlaybackController) this.target).handler.postDelayed(new DecodedDataMessage(event, worker), SystemClock.uptimeMillis());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
