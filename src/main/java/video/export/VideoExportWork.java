/*
 * Drives the video side of an export. A decoder worker posts frames into a blocking queue, and
 * onOutputFormat takes them one at a time on the calling thread. Frames arrive either as CPU
 * buffers, uploaded into three YUV textures, or as surface-texture frames. A frame inside the
 * export range is stored in savedDecodedData and handed to the base class's encodeFrame with a
 * time relative to the range start, and drawFrame later renders whatever is stored. Frames before
 * playFromMs are skipped. The first frame past playToMs calls requestStop, which stops the decoder
 * and drains the queue, handing buffers and locks back. An Idle item ends the loop. frameQueue
 * must be set before the loop or a stop runs.
 */
package video.export;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import app.callbacks.DecoderCallback;
import app.camera.timeline.ObjectFactory;
import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.export.DecodeEvent;
import app.export.DecodedBuffer;
import app.export.ErrorResult;
import app.export.Idle;
import app.export.ResourcesToClear;
import app.export.TextureFrame;
import app.export.VideoDecoderWorker;
import app.export.errors.EncodingException;
import app.export.errors.WrappedException;
import app.export2.ExportParams;
import app.files.Logger2;
import gl.GlUtils;
import gl.Viewport;
import app.gl.effects.GlEffectsDrawer;
import progress.ExportProgressListener;
import app.media.util.AppUtils;

import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * A class for video processing and video frame encoding.
 */
public final class VideoExportWork extends FrameEncoder {

    /**
     * Supplies playFromMs and playToMs, the export window in milliseconds, which both frame
     * handlers scale to nanoseconds.
     */
    public final VideoRecordRange exportSettings;
    public final VideoDecoderWorker videoDecoder;
    public final Executor executor;
    /**
     * Three texture names, all zero until the first buffer frame creates them. They are deleted
     * when the loop ends or an ErrorResult arrives.
     */
    public final int[] yuvTextures = new int[3];
    /**
     * Most recent frame inside the export range. drawFrame throws if it is still null.
     */
    public DecodeEvent savedDecodedData;
    /**
     * Must be assigned before onOutputFormat or requestStop run, otherwise both throw an
     * uninitialized-property error.
     */
    public BlockingQueue frameQueue;
    /**
     * Set by onError. Once the loop ends, a true value turns a normal finish into an
     * EncodingException.
     */
    public volatile boolean stopRequested;

    public VideoExportWork(
            Context ctx,
            AudioDecoderFactory videoDecoderFactory,
            ExportParams exportDataHost,
            int iFrameInterval,
            long frameRate,
            GlEffectsDrawer drawer,
            MediaEncoderHost mediaEncoderHost,
            long[] timeline,
            float[] speeds,
            VideoRecordRange exportSettings,
            boolean isNeedToHandleShift,
            ExecutorService executor
    ) {
        super(exportDataHost, iFrameInterval, frameRate, drawer, mediaEncoderHost, timeline, speeds);

        EffectUtils.checkParameterNotNull(videoDecoderFactory, "videoDecoderFactory");

        this.exportSettings = exportSettings;
        this.executor = executor;

        // The decoder output is sized to the base class's surface dimensions, and its callback
        // receives this instance.
        this.videoDecoder = new VideoDecoderWorker(
                ctx,
                videoDecoderFactory,
                ObjectFactory.LIBRARY_20,
                new Size(surface.width, surface.height),
                exportSettings,
                new DecoderCallback(0, this, isNeedToHandleShift),
                null
        );
    }

    /**
     * Starts the decoder and handles the decoded frames until the end of the stream,
     * then releases the decoder resources.
     *
     * @see FrameEncoder#onOutputFormat
     */
    @Override
    public final void onOutputFormat(ExportProgressListener listener) {
        try {
            boolean doProcessing = true;
            // Hands a task built around videoDecoder to the executor, so this thread can block on
            // the queue while decoding proceeds.
            executor.execute(new androidx.activity.b_2(24, videoDecoder));
            try {
                // The start mark for the timing that logStats reports once the loop finishes.
                long prevTime = SystemClock.elapsedRealtimeNanos();
                while (doProcessing) {
                    BlockingQueue frameQueue = this.frameQueue;
                    if (frameQueue == null) {
                        EffectUtils.throwUninitializedProperty("queue");
                        throw null;
                    }
                    // Blocks until the decoder posts the next item. An InterruptedException here
                    // leaves through the finally block and is rethrown unchecked.
                    Object data = frameQueue.take();

                    if (data instanceof DecodedBuffer) {
                        handleFrameData((DecodedBuffer) data, listener);
                    } else if (data instanceof TextureFrame) {
                        handleSurfaceTexture((TextureFrame) data, listener);
                    } else if (data instanceof Idle) {
                        doProcessing = false;
                    } else if (data instanceof ErrorResult) {
                        // The throw skips the cleanup after the loop, so the YUV textures are
                        // deleted here first.
                        GLES20.glDeleteTextures(yuvTextures.length, yuvTextures, 0);
                        GlUtils.checkGlError("Clear YUV Textures");
                        throw new WrappedException(((ErrorResult) data).cause);
                    } else {
                        // An unknown item is logged and skipped, and the loop keeps waiting for an
                        // Idle or an error.
                        Throwable throwable = null;
                        String message = "Unhandled decode data - " + data;
                        EffectUtils.checkParameterNotNull(message, "message");
                        Log.w("ExportTask", message, throwable);
                        Logger2 logger = AppLogs.defaultLogger;
                    }
                }

                //Clean YUV Textures
                GLES20.glDeleteTextures(yuvTextures.length, yuvTextures, 0);
                GlUtils.checkGlError("Clear YUV Textures");

                // Reached only after an Idle item. If onError set the flag, the export still fails
                // even though decoding ended normally.
                if (stopRequested) {
                    throw new EncodingException();
                }

                long currentTime = SystemClock.elapsedRealtimeNanos();
                logStats(prevTime, currentTime);
            } finally {
                // Runs on every exit, including errors, so the decoder is always disposed. Any
                // surface, surface texture and texture it hands back are released here.
                ResourcesToClear resourcesToClear = videoDecoder.dispose();
                if (resourcesToClear != null) {
                    resourcesToClear.surface.release();
                    resourcesToClear.surfaceTexture.release();

                    GlUtils.deleteTexture(resourcesToClear.texture);
                }

            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this method unchanged, without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stops video processing.
     */
    @Override
    public final void prepare() {
        Log.d("ExportTask", "VideoExportWork stop");
        Logger2 logger = AppLogs.defaultLogger;
        // Unlike onError, this leaves stopRequested false, so the loop ends without an
        // EncodingException.
        this.requestStop();
    }

    /**
     * Draws the last decoded frame.
     */
    @Override
    public final void drawFrame(
            GlEffectsDrawer drawer,
            float frameTime,
            Dimensions scale,
            Viewport viewport
    ) {
        EffectUtils.checkParameterNotNull(drawer, "drawer");
        EffectUtils.checkParameterNotNull(viewport, "viewport");
        // Renders the frame the last handler stored: buffer frames from the YUV textures filled in
        // handleFrameData, and texture frames by their texture name.
        if (this.savedDecodedData != null) {
            DecodeEvent savedDecodedData = this.savedDecodedData;
            if (savedDecodedData instanceof DecodedBuffer) {
                drawer.drawFromBuffer(
                        frameTime,
                        ((DecodedBuffer) savedDecodedData).params,
                        yuvTextures,
                        ((DecodedBuffer) savedDecodedData).data,
                        scale,
                        viewport,
                        0,
                        false
                );
            } else {
                if (savedDecodedData instanceof TextureFrame) {
                    drawer.drawFrame(
                            frameTime,
                            ((TextureFrame) savedDecodedData).textureName,
                            scale,
                            viewport,
                            ((TextureFrame) savedDecodedData).params,
                            0,
                            false
                    );
                } else {
                    Throwable throwable = null;
                    String message = "Unhandled state: drawFrame - " + savedDecodedData;
                    EffectUtils.checkParameterNotNull(message, "message");
                    Log.w("ExportTask", message, throwable);
                }
            }

        } else {
            // Reached when drawing is requested before any frame fell inside the export range.
            EffectUtils.throwUninitializedProperty("savedDecodedData");
            throw null;
        }
    }

    @Override
    public final void onError(Exception e) {
        EffectUtils.checkParameterNotNull(e, "exception");
        Log.w("ExportTask", "Failed to encode video frame", e);
        Logger2 logger = AppLogs.defaultLogger;
        // The flag is set before stopping so that the loop, once it sees Idle, reports the failure
        // instead of finishing normally.
        this.stopRequested = true;
        this.requestStop();
    }

    public final void handleFrameData(DecodedBuffer data, ExportProgressListener listener) {
        int[] yuvTextures = this.yuvTextures;
        boolean forceCreate = true;
        // The textures are created only when all three names are still zero. This happens on the
        // first buffer frame, and they are sized from that frame's params. Later frames only
        // upload into them.
        for (int element : yuvTextures) {
            if (element != 0) {
                forceCreate = false;
                break;
            }
        }

        if (forceCreate) {
            GlUtils.generateTextures(yuvTextures);

            AppUtils.allocateFrameTextures(data.params, yuvTextures);
        }

        // Uploads happen before the range checks, so every buffer frame is uploaded, even one that
        // is then skipped or stops the export.
        AppUtils.uploadFrameTextures(data.params, data.data, yuvTextures);
        // Microseconds times 1000 and milliseconds times 1,000,000 both give nanoseconds. For
        // example, with playToMs 5000 the limit is 5,000,000,000 ns, so a frame at 5,000,033 µs
        // (5,000,033,000 ns) stops the export.
        if ((data.presentationTimeUs * 1000L) > exportSettings.playToMs * 1000000L) {
            Log.d("ExportTask", "Request stop from handleFrameData");
            Logger2 logger = AppLogs.defaultLogger;
            this.requestStop();
            // The buffer goes back to the decoder before returning, because this path skips the
            // release at the end of the method.
            videoDecoder.decoder.releaseBuffer(data.dataIndex);
            return;
        }

        long time = data.presentationTimeUs * 1000L;
        long startTime = exportSettings.playFromMs * 1000000L;
        // For example, with playFromMs 2000, a frame at 2,500,000 µs is encoded at 500,000,000 ns
        // relative to the start, and 2500 ms is reported as progress. A frame at 1,500,000 µs is
        // skipped.
        if (time >= startTime) {
            this.savedDecodedData = data;
            long timeMs;
            timeMs = time / 1000000L;
            int timeMsInt = (int) (timeMs);
            listener.onProgress(timeMsInt);
            this.encodeFrame(time - startTime);
        }
        // Buffers are released both after encoding and when skipped early, so the decoder gets
        // each index back exactly once on these paths.
        videoDecoder.decoder.releaseBuffer(data.dataIndex);
    }

    public final void handleSurfaceTexture(TextureFrame data, ExportProgressListener listener) {
        // The new image is latched first, then the lock is released so the producer side can
        // continue.
        data.surface.updateTexImage();
        data.lock.unlock();

        long time = data.surface.getTimestamp();
        // The timestamp is compared against bounds scaled from milliseconds by 1,000,000, so it is
        // treated as nanoseconds. No buffer release is needed on this path.
        if (time > exportSettings.playToMs * 1000000L) {
            Log.d("ExportTask", "Request stop from handleSurfaceTexture");
            Logger2 logger = AppLogs.defaultLogger;
            this.requestStop();
            return;
        }

        long startTime = exportSettings.playFromMs * 1000000L;

        if (time >= startTime) {
            this.savedDecodedData = data;
            long timeMs;
            timeMs = time / 1000000L;
            int timeMsInt = (int) (timeMs);
            listener.onProgress(timeMsInt);
            this.encodeFrame(time - startTime);
        }
    }

    public final void logStats(long prevTime, long currentTime) {
        Object avg;
        // The average is computed only when frames were encoded, which avoids dividing by a zero
        // frameCount.
        if (this.frameCount > 0) {
            avg = com.bumptech.glide.c_2.r((currentTime - prevTime) / this.frameCount);
        } else
            avg = 0;
        long allTime = com.bumptech.glide.c_2.r(currentTime - prevTime);
        String message = "Video processing stats: num frames = " + this.frameCount + ", " + "AVG speed = " + avg + " ms. " + "Time = " + allTime;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("ExportTask", message);
    }

    public final void requestStop() {
        try {
            Log.d("ExportTask", "requestStop");
            Logger2 logger = AppLogs.defaultLogger;
            // The decoder is stopped before draining, so the items drained are the ones still in
            // the queue after the stop request.
            videoDecoder.requestStop();

            ArrayList drained = new ArrayList();
            BlockingQueue frameQueue = this.frameQueue;
            if (frameQueue != null) {
                frameQueue.drainTo(drained);

                // Drained frames are given back: surface frames are unlocked and buffers are
                // released to the decoder. Any other item, such as Idle or ErrorResult, is put
                // back so the processing loop still sees it and can end.
                for (Object data : drained) {
                    if (data instanceof TextureFrame) {
                        ((TextureFrame) data).lock.unlock();
                    } else if (data instanceof DecodedBuffer) {
                        int index = ((DecodedBuffer) data).dataIndex;
                        videoDecoder.decoder.releaseBuffer(index);
                    } else {
                        BlockingQueue queue = this.frameQueue;
                        if (queue == null) {
                            EffectUtils.throwUninitializedProperty("queue");
                            throw null;
                        }
                        queue.put(data);
                    }
                }
            } else {
                EffectUtils.throwUninitializedProperty("queue");
                throw null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The return type
        // only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
