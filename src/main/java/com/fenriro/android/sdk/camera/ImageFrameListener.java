/*
 * Receives frames from an ImageReader, timestamps them and pushes them to the effect player. It
 * also notifies a render thread and a camera message handler. On the first frame it wraps the
 * image in ImageData on frameSink and sends debug text and a second message. Every frame sends its
 * adjusted timestamp to the render handler and, when enabled, runs Camera2.processBuffers over the
 * three YUV planes before the push. An UnsupportedOperationException while the format is RGBA_8888
 * switches to YUV_420_888 and reopens the camera, and frame counts are reported whenever the
 * second changes.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.core.params.CameraOrientation;
import com.fenriro.sdk.core.params.FullImageDataParams;
import recording.CameraDebugInfo;
import recording.CameraMessageHandler;
import recording.ThreadHost;
import app.color.ImageData;
import player.EffectPlayer2;

import java.util.concurrent.TimeUnit;

public final class ImageFrameListener implements ImageReader.OnImageAvailableListener {

    public final CameraDebugInfo frameSink;
    public final ThreadHost renderHandler;
    public final CameraMessageHandler cameraHandler;
    /**
     * When true, and the image has at least three planes, each frame's Y, U and V buffers and
     * strides go to Camera2.processBuffers before the push.
     */
    public final boolean needsYuvCopy;
    public final CameraOrientation orientation;
    /**
     * Only the value 2 matters here: it becomes 90 in the frame params, and any other value gives
     * 0.
     */
    public final int rotation;
    public final boolean mirrored;

    public final CameraHolder camera;
    public final EffectPlayer2 frameProcessor;

    /**
     * frameCount holds the frames seen since the last report; lastSecond holds the
     * second-of-minute, 0 to 59, when that report was sent.
     */
    public int frameCount;
    public int lastSecond;
    /**
     * Offset added to every sensor timestamp; 0 means it has not been computed yet.
     */
    public long timeOffsetNanos;
    public boolean firstFrame = true;

    public ImageFrameListener(
            CameraDebugInfo frameSink,
            ThreadHost renderHandler,
            CameraMessageHandler cameraHandler,
            boolean needsYuvCopy,
            CameraOrientation orientation,
            boolean mirrored,
            int rotation, CameraHolder camera,
            EffectPlayer2 frameProcessor,
            Size maxImageSize
    ) {
        this.frameSink = frameSink;
        this.renderHandler = renderHandler;
        this.cameraHandler = cameraHandler;
        this.needsYuvCopy = needsYuvCopy;
        this.orientation = orientation;
        this.mirrored = mirrored;
        this.rotation = rotation;
        this.camera = camera;
        this.frameProcessor = frameProcessor;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        final long frameTimestampNanos = System.nanoTime();
        final long sensorTimestampNanos = SystemClock.elapsedRealtimeNanos();
        Trace.beginSection("CameraThreadIteration");
        // acquireLatestImage skips older queued frames and can return null. try-with-resources
        // closes the image on every path, including the fallback below.
        try (Image image = imageReader.acquireLatestImage()) {
            if (image != null) {
                // firstFrame is cleared at the end of every call, including a call where no image
                // was available or the push failed.
                if (firstFrame) {
                    frameSink.previewImage = new ImageData(image);
                    String debugInfo = frameSink.toString();
                    Handler handler = (CameraMessageHandler) cameraHandler;
                    Message message = new Message();
                    message.obj = debugInfo;
                    message.what = 10;
                    handler.sendMessage(message);
                    handler.sendMessage(handler.obtainMessage(13));
                }

                long sensorTimeNanos = image.getTimestamp();

                // The offset is computed once, on the first frame.
                if (timeOffsetNanos == 0L) {
                    // timeOffset is how far the elapsed-realtime clock runs ahead of the sensor
                    // timestamp. It is kept only when it is strictly between 0 and one second;
                    // otherwise it becomes 0.
                    long timeOffset = sensorTimestampNanos - sensorTimeNanos;
                    if (timeOffset <= 0L || timeOffset >= TimeUnit.SECONDS.toNanos(1)) {
                        timeOffset = 0L;
                    }
                    // Example: a sensor time of 1,000,000,000, an elapsed realtime of
                    // 1,000,200,000 and a nanoTime of 5,000,000,000 give a timeOffset of 200,000.
                    // That makes timeOffsetNanos 4,000,200,000, so the adjusted time is
                    // 5,000,200,000. A result of exactly 0 reads as unset, so the offset would be
                    // computed again on the next frame.
                    timeOffsetNanos = frameTimestampNanos - sensorTimeNanos + timeOffset;
                }
                sensorTimeNanos = sensorTimeNanos + timeOffsetNanos;
                // The timestamp is passed to the render thread split into two ints.
                Handler renderThreadHandler = (RenderHandler) renderHandler;
                // The receiver must rebuild the value as (high << 32) | (low & 0xFFFFFFFFL),
                // because the low int is signed. For example, 5,000,200,000 splits into high 1 and
                // low 705,232,704.
                renderThreadHandler.sendMessage(renderThreadHandler.obtainMessage(4, (int) (sensorTimeNanos >> 32), (int) sensorTimeNanos));

                // Planes 0, 1 and 2 are taken as Y, U and V; images with fewer than three planes
                // skip this step.
                if (needsYuvCopy && image.getPlanes().length >= 3) {
                    Image.Plane yPlane = image.getPlanes()[0];
                    Image.Plane uPlane = image.getPlanes()[1];
                    Image.Plane vPlane = image.getPlanes()[2];
                    Camera2.processBuffers(image.getWidth(), image.getHeight(),
                            yPlane.getBuffer(), uPlane.getBuffer(), vPlane.getBuffer(), yPlane.getRowStride(),
                            yPlane.getPixelStride(), uPlane.getRowStride(), uPlane.getPixelStride(),
                            vPlane.getRowStride(), vPlane.getPixelStride());
                }
                // The timestamp pushed here is the same adjusted value that was sent to the render
                // thread.
                frameProcessor.pushFrameWithNumber(
                        new FullImageDataParams(
                                image,
                                orientation,
                                mirrored,
                                rotation == 2 ? 90 : 0
                        ),
                        sensorTimeNanos
                );
            }
        } catch (UnsupportedOperationException uoe) {
            // Falls back from RGBA to YUV output when the frame cannot be read.
            if (Camera2.previewFormat == PixelFormat.RGBA_8888) {
                // Only RGBA_8888 causes the switch; the same exception while on YUV_420_888 is
                // dropped without a log entry.
                Camera2.previewFormat = ImageFormat.YUV_420_888;
                Camera2 holderCamera = camera.camera;
                holderCamera.saveDefaultPreviewFormat();
                holderCamera.closeCamera();
                holderCamera.openCamera(holderCamera.facing);
            }
        } catch (Exception e) {
            // Any other failure is logged and the frame is skipped, but the counting and timing
            // below still run.
            Log.e("CameraLumora", "Cannot push frame", e);
        }
        Trace.endSection();
        // Whole seconds of elapsed realtime, modulo 60, give a value from 0 to 59, so 125.4 s
        // gives 5. The count is reported whenever this value changes, which can happen on the
        // first call because lastSecond starts at 0.
        int currentSecond = (int) (SystemClock.elapsedRealtimeNanos()
                / TimeUnit.SECONDS.toNanos(1) % 60);
        if (currentSecond != lastSecond) {
            Handler handler = (CameraMessageHandler) cameraHandler;
            handler.sendMessage(handler.obtainMessage(7, frameCount, 0));
            frameCount = 0;
            lastSecond = currentSecond;
        }
        firstFrame = false;
        // Each call is counted after the report, so this frame goes into the next total; calls
        // with a null image or a failed push are counted too.
        frameCount++;
    }
}
