package video.export;

import android.util.Log;
import android.util.Size;

import app.audio.encoder.Muxer;
import app.camera2.Dimensions;
import app.export2.ExportParams;
import app.gl.effects.GlEffectsDrawer;

import gl.EglSurface;
import gl.Viewport;

import progress.ExportProgressListener;

/**
 * Base class for video frame encoders.
 */
public abstract class FrameEncoder {

    // Track index of the computed range (0, 1, 2, ...)
    public final int trackIndex;

    public final MediaEncoderHost muxerState;

    // Base time of the current track
    public final long baseTimeUs;

    // Source start time of each range
    public final long[] frameTimesUs;

    // Playback rate of each range
    public final float[] frameRates;

    public final GlEffectsDrawer frameSource;

    public final Viewport surface;

    /**
     * Counts calls that passed the range check, including ones whose muxer start failed.
     */
    public int frameCount;

    public FrameEncoder(ExportParams params,
                        int trackIndex,
                        long baseTimeUs,
                        GlEffectsDrawer frameSource,
                        MediaEncoderHost muxerState,
                        long[] frameTimesUs,
                        float[] frameRates) {
        this.trackIndex = trackIndex;
        this.baseTimeUs = baseTimeUs;
        this.frameSource = frameSource;
        this.muxerState = muxerState;
        this.frameTimesUs = frameTimesUs;
        this.frameRates = frameRates;
        Size size = params.size;
        surface = new Viewport(size.getWidth(), size.getHeight(), 0);
        // Registers this encoder as the host's listener, replacing any earlier one; the failure
        // path in encodeFrame reports through it.
        muxerState.listener = this;
    }

    /**
     * Prepares the encoder.
     */
    public abstract void prepare();

    /** Stops the encoding: the running export is cancelled (each subclass does it in prepare). */
    public final void stop() {
        prepare();
    }

    /**
     * Draws a frame into the given surface.
     *
     * @param frameSource {@link app.gl.effects.GlEffectsDrawer} for drawing effects on a frame
     * @param position position converted from the encoded frame time
     * @param dimensions track index and range index of the frame
     * @param surface surface for rendering
     */
    public abstract void drawFrame(GlEffectsDrawer frameSource,
                                   float position,
                                   Dimensions dimensions,
                                   Viewport surface);

    public abstract void onOutputFormat(final ExportProgressListener listener);

    public abstract void onError(Exception ex);

    /**
     * Whole seconds of frameTimeUs pick the range and the remainder is divided by that range's
     * rate, e.g. 2,500,000 with frameRates[2] = 2.0 gives frameTimesUs[2] + 250,000.
     */
    public final void encodeFrame(final long frameTimeUs) {
        int rangeNum = (int) (frameTimeUs / 1000000L);
        // Times past the last range draw nothing and leave frameCount unchanged.
        if (rangeNum >= frameTimesUs.length) {
            return;
        }
        int framesUsInSec = (int) (frameTimeUs % 1000000L);
        long frameSourceTime = frameTimesUs[rangeNum] +
                (long) (1.0 / frameRates[rangeNum] * (long) framesUsInSec);

        final long encodedFrameTimeUs = baseTimeUs + frameSourceTime;
        Dimensions dimensions = new Dimensions(trackIndex, rangeNum);
        float position = (float) com.bumptech.glide.c_2.C(encodedFrameTimeUs);
        // The encoder surface must be current before drawing, or the GL calls render elsewhere.
        muxerState.surface.makeCurrent(); // Make surface current
        drawFrame(frameSource, position, dimensions, surface);
        final Muxer muxer = muxerState.encoder;
        EglSurface eglSurface = muxerState.surface;
        // Set before swapBuffers, since the swap submits the frame with this timestamp.
        eglSurface.setPresentationTime(encodedFrameTimeUs);
        eglSurface.swapBuffers(); // Swap the buffer for the current muxerState surface
        // A failed start marks the muxer failed and stops it; the exception is reported, not
        // thrown.
        try {
            muxer.postStart();
        } catch (IllegalStateException ex) {
            Log.w("MediaEncoder", "Muxer. Video encoding failed!", null);
            muxer.errorOccurred = true;
            muxer.stopRecording();
            FrameEncoder listener = muxerState.listener;
            if (listener != null) {
                listener.onError(ex);
            }
        }
        frameCount++;
    }
}
