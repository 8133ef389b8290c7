/*
 * Turns a single still picture into a segment of video frames. The constructor uploads the picture
 * once into a new GL texture, which needs a current GL context on the calling thread.
 * onOutputFormat then steps through the segment at a fixed 30 frames per second, reporting
 * progress and calling the inherited encodeFrame for each frame time, and deletes the texture when
 * it finishes or fails. drawFrame draws that same texture with identity matrices.
 */
package video.export;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import app.camera2.Dimensions;
import app.export2.ExportParams;
import app.gl.effects.GlEffectsDrawer;
import gl.GlUtils;
import gl.Viewport;
import app.slideshow.FrameSource;
import app.slideshow.PositionState;
import progress.ExportProgressListener;

public final class PictureExporter extends FrameEncoder {

    public final int textureId;
    public final float[] matrix = new float[16];
    /**
     * Segment length in nanoseconds, as passed from durationData by processFrames.
     */
    public final long durationNs;

    public PictureExporter(
            final ExportParams params,
            final int videoIndex,
            final long startTimeUs,
            final long durationNs,
            final GlEffectsDrawer effectRenderer,
            final MediaEncoderHost mediaEncoderHost,
            final long[] times,
            final float[] speeds,
            final FrameSource frameSource,
            final PositionState positionState
    ) {
        super(
                params,
                videoIndex,
                startTimeUs,
                effectRenderer,
                mediaEncoderHost,
                times,
                speeds
        );

        Matrix.setIdentityM(matrix, 0);

        this.durationNs = durationNs;
        this.textureId = GlUtils.createTexture();
        frameSource.uploadToTexture(textureId, positionState);
    }

    @Override
    public final void prepare() {
        Log.d("ExportTask", "Stop exporting picture");
    }

    @Override
    public final void onOutputFormat(final ExportProgressListener progressListener) {
        final long encodeStartNs = SystemClock.elapsedRealtimeNanos();

        // Pictures are encoded at 30 frames per second
        final long frameIntervalNs = TimeUnit.SECONDS.toNanos(1) / 30;

        // Whole frames only: 2_000_000_000 ns / 33_333_333 ns gives 60 frames; a segment shorter
        // than one interval gives none, and the log line then reports an average of 0.
        final long numFrames = durationNs / frameIntervalNs;
        try {
        for (int i = 0; i < numFrames; i++) {
            final long timeUs = i * frameIntervalNs;
            final int progressPercent = (int) (timeUs / 1000000L);
            progressListener.onProgress(progressPercent);
            encodeFrame(timeUs);
        }

        final long executionTimeNs = SystemClock.elapsedRealtimeNanos() - encodeStartNs;
        final String msg = "Video processing stats: " +
                "num frames = " +
                numFrames +
                ", " +
                "AVG frame speed = " +
                (numFrames > 0 ? executionTimeNs / numFrames : 0) +
                " ms. " +
                "Time = " + com.bumptech.glide.c_2.r(executionTimeNs) +
                " ms";
        Log.d("ExportTask", msg);

        } finally {
        // Placed in finally so the texture is freed even when encodeFrame or the progress listener
        // throws.
        GLES20.glDeleteTextures(
                1,
                new int[] {textureId},
                0
        );
        }
    }

    @Override
    public final void onError(Exception e) {
        Log.w("ExportTask", "Failed to encode picture video frame", e);
    }

    @Override
    public final void drawFrame(
            final GlEffectsDrawer effectsDrawer,
            final float videoSpeed,
            final Dimensions rect,
            final Viewport viewport
    ) {
        // The identity matrix is passed for both matrix arguments, and the single texture uploaded
        // in the constructor is drawn for every frame.
        effectsDrawer.drawTexture(
                videoSpeed,
                textureId,
                rect,
                viewport,
                matrix,
                matrix
        );
    }
}
