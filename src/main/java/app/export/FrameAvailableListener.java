/*
 * Listens for new frames on a SurfaceTexture and hands each one to a VideoDecoderWorker's
 * dispatcher as a TextureFrame. The frame carries the texture id, the SurfaceTexture, the
 * PlaybackControl, the TimestampHolder's current timestamp and the worker's current decode
 * parameters. surfaceLock.start() is called only after the dispatch returns.
 */
package app.export;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import com.fenriro.sdk.ve.media.PlaybackControl;
import com.fenriro.sdk.ve.media.TimestampHolder;

import dispatch.EventDispatcher;
import util.NullChecks;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final int textureId;
    public final PlaybackControl surfaceLock;
    public final TimestampHolder timestampRetriever;
    public final VideoDecoderWorker worker;
    public final Handler handler;

    public FrameAvailableListener(Handler handler, int textureId, PlaybackControl surfaceLock, TimestampHolder timestampRetriever, VideoDecoderWorker worker) {
        this.handler = handler;
        this.textureId = textureId;
        this.surfaceLock = surfaceLock;
        this.timestampRetriever = timestampRetriever;
        this.worker = worker;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Handler handler = this.handler;
        int textureId = this.textureId;
        PlaybackControl surfaceLock = this.surfaceLock;
        TimestampHolder timestampRetriever = this.timestampRetriever;
        VideoDecoderWorker worker = this.worker;
        NullChecks.checkParameterNotNull(surfaceLock, "$surfaceLock");
        NullChecks.checkParameterNotNull(timestampRetriever, "$timestampRetriever");
        NullChecks.checkParameterNotNull(worker, "this$0");
        // updateTexImage latches the newest frame into the texture only when a Handler was
        // supplied; with a null handler the frame is dispatched without that call.
        if (handler != null) {
            surfaceTexture.updateTexImage();
        }
        NullChecks.requireNonNullMsg(surfaceTexture, "it");
        // timestampUs is read at callback time, so the frame carries whatever value the holder has
        // at that moment.
        TextureFrame textureFrame = new TextureFrame(textureId, surfaceTexture, surfaceLock, timestampRetriever.timestampUs, worker.decodeParams);
        ((EventDispatcher) worker.callback).dispatch(textureFrame, worker);
        surfaceLock.start();
    }
}
