/*
 * Builds the muxer and the EGL window surface that exported video frames are drawn into, and shuts
 * audio down at the end. The constructor prepares a Muxer wired to an EncodingResultListener. It
 * wraps the video encoder's input surface in an EglWindowSurface, starts recording, and makes that
 * surface current on the calling thread. finishAudio must run after frame drawing: it drops the
 * error listener, waits for the audio sender, then stops recording and waits for the encoders.
 */
package video.export;

import android.media.MediaFormat;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.audio.encoder.AudioEncodeData;
import app.audio.encoder.EncoderHandle;
import app.audio.encoder.Muxer;

import app.export2.ExportParams;

import app.ime.MultiCallback;

import gl.EglCore;
import gl.EglWindowSurface;

import java.io.IOException;

public final class MediaEncoderHost {
    public final Muxer encoder;
    public final EglWindowSurface surface;
    /**
     * EventStoreWriter.onStorageError reports failures here; a null value means errors are
     * ignored.
     */
    public FrameEncoder listener;

    public MediaEncoderHost(String mainPath, ExportAudioThreadFactory factory, AudioEncodeData audioEncodeData,
                            EglCore eglCore, MediaFormat outFormat, ExportParams exportParams, MultiCallback multiCallback) {
        try {
            // This listener gets the muxer's results (EncodingResultListener).
            EncodingResultListener storageListener = new EncodingResultListener(this, audioEncodeData, multiCallback);
            Muxer muxer;
            try {
                Long startOffset = 0L;
                Size size = exportParams.size;
                boolean useHevcIfPossible = exportParams.useHevcIfPossible;
                muxer = new Muxer(storageListener, factory, mainPath, audioEncodeData, null, startOffset, 1f, outFormat,
                        size, useHevcIfPossible);
                muxer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                eglCore.release();
                throw new IOException();
            }
            encoder = muxer;
            Surface windowSurface;
            // The input surface is read while holding the muxer's monitor.
            synchronized (encoder) {
                windowSurface = encoder.videoEncoder.inputSurface;
            }
            surface = new EglWindowSurface(eglCore, windowSurface, true);
            encoder.startRecording();
            // The surface is bound to the constructing thread, so frames must be drawn from that
            // thread.
            surface.makeCurrent();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void finishAudio() {
        // Clearing the listener first keeps errors raised during shutdown from reaching the
        // FrameEncoder.
        listener = null;
        Muxer muxer = encoder;
        muxer.getClass();
        Log.d("MediaEncoder", "Muxer. Wait for finishing audio");
        EncoderHandle audioSender = muxer.audioSender;
        // With no audio sender the method goes straight to stopping; otherwise it blocks until the
        // sender's work ends, for ExportAudioThread by joining its thread.
        if (audioSender != null) {
            audioSender.joinEncoder();
        }
        // Recording stops only after audio has been fully handed over, and the method then waits
        // for both encoders.
        muxer.stopRecording();
        muxer.waitForEncoders();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
