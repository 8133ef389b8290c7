/*
 * Handles each decoded frame of a trim job. Frames before the owner's startNs only go to
 * decoder.d; the first frame at or after startNs fixes firstFrameNs, and the first frame past
 * endNs flushes the last audio and ends the job. Kept frames are uploaded, paced against the
 * EncoderStateNotifier and matched with PCM audio through writeAudio. They are drawn through the
 * effects holder onto the window surface, and a muxer postStart follows. failed, firstFrameNs and
 * lastFrameTimeNs are shared with the owner.
 */
package app.export;

import android.opengl.GLES20;
import android.util.Log;

import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.l_2;

import app.files.Logger2;
import app.audio.encoder.AudioEncodeData;
import app.audio.encoder.Muxer;
import gl.Viewport;
import gl.EglWindowSurface;
import pcm.PcmMath;
import app.render.gl.EffectsHolder;
import encoder.sync.EncoderStateNotifier;
import textures.TextureUploader;
import app.editor4.AppLogs;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TrimFrameCallback implements l_2 {
    public final long offsetNs;
    public final Muxer muxer;
    public final VideoFrameSource owner;
    public final AudioEncodeData audioData;
    public final EglWindowSurface surface;
    /**
     * Byte offset into owner.audioBuffer that has already been pushed; writeAudio only moves it
     * forward, to max.
     */
    public int writtenBytes;

    public TrimFrameCallback(VideoFrameSource videoFrameSource, AudioEncodeData audioEncodeData, EglWindowSurface windowSurface, long j, Muxer muxer) {
        this.owner = videoFrameSource;
        this.audioData = audioEncodeData;
        this.surface = windowSurface;
        this.offsetNs = j;
        this.muxer = muxer;
    }

    public final void writeAudio(long j, boolean z) {
        VideoFrameSource owner = this.owner;
        try {
            int i;
            // With z true the target is rounded down to a 4096-byte boundary and held back one
            // block. The final flush (z false) only aligns to 4 bytes and holds back 4.
            if (z) {
                i = 4096;
            } else {
                i = 4;
            }
            // Byte count for the elapsed time at 48000 Hz with 4 bytes per frame, aligned down
            double seconds = com.bumptech.glide.c_2.C(j - owner.firstFrameNs);
            double d2 = 2;
            long totalBytes = (int) Math.round(seconds * d2 * d2 * 48000);
            int aligned = (int) (totalBytes - totalBytes % 4);
            // For example, with z true and totalBytes 10,000: aligned is 10,000 and max = 10,000 −
            // 1,808 − 4,096 = 4,096. With z false, max = 9,996. Negative results clamp to 0.
            int max = Math.max(0, aligned - aligned % i - i);
            int offset = this.writtenBytes;
            int remaining = max - offset;
            EncoderStateNotifier encoderStateNotifier = owner.frameSink;
            if (remaining > 0) {
                ByteBuffer obj = owner.audioBuffer;
                // A missing buffer, or an offset at or past its limit, also reports audio as
                // encoded, yet writtenBytes still advances to max.
                if (obj != null && offset < obj.limit()) {
                    long j2;
                    // Push the pending audio in chunks of at most 20480 bytes
                    while (true) {
                        j2 = owner.startUs;
                        // For example, remaining 50,000 pushes two 20,480-byte slices in the loop
                        // and a final 9,040-byte slice. Each slice is stamped with startUs plus
                        // durationOfBytes of its starting offset.
                        if (remaining <= 20480) {
                            break;
                        }
                        long timestamp = PcmMath.durationOfBytes(offset) + j2;
                        ((Buffer) obj).position(offset);
                        ByteBuffer slice = obj.slice();
                        ((Buffer) slice).limit(Math.min(20480, slice.limit()));
                        remaining -= 20480;
                        offset += 20480;
                        owner.pushFrame(timestamp, slice);
                    }
                    long timestamp = PcmMath.durationOfBytes(offset) + j2;
                    ((Buffer) obj).position(offset);
                    ByteBuffer slice2 = obj.slice();
                    ((Buffer) slice2).limit(Math.min(remaining, slice2.limit()));
                    owner.pushFrame(timestamp, slice2);
                } else {
                    encoderStateNotifier.setAudioEncoded();
                }
                this.writtenBytes = max;
                return;
            }
            encoderStateNotifier.setAudioEncoded();
        } catch (Exception e) {
            Log.e("VideoTrimWork", "Cannot process audio!", e);
            Logger2 logger = AppLogs.logger;
            // On failure a 4-byte buffer stamped j − firstFrameNs plus startUs (ns, as above) is pushed instead.
            owner.pushFrame(j - owner.firstFrameNs + owner.startUs, ByteBuffer.allocate(4));
        }
    }

    @Override
    public final void a(DecodeParams decodeParams, int i, ByteBuffer byteBuffer, long j, int i2) {
        long nanos = j * 1000;
        // firstFrameNs is a nullable Long. It is set once, by the first frame at or after startNs,
        // and stays fixed for later frames.
        if (nanos >= this.owner.startNs && this.owner.firstFrameNs == null) {
            this.owner.firstFrameNs = Long.valueOf(nanos);
        }
        if (this.owner.firstFrameNs == null) {
            this.owner.decoder.d(i);
            return;
        }
        long trimEndNs = this.owner.endNs;
        // The first frame beyond endNs flushes audio up to endNs with the 4-byte rule, then calls
        // decoder.a() and decoder.d(i), and is not drawn.
        if (nanos > trimEndNs) {
            writeAudio(trimEndNs, false);
            this.owner.decoder.a();
            this.owner.decoder.d(i);
            return;
        }
        TextureUploader.upload(decodeParams, byteBuffer, this.owner.textureIds);
        this.owner.decoder.d(i);
        EncoderStateNotifier encoderStateNotifier = this.owner.frameSink;
        // Wait until both encoders have consumed the previous frame
        if (encoderStateNotifier.readyCount.get() >= 2) {
            // Polls every 50 ms. The loop ends when both flags clear, or on an interrupt, which
            // stops the decoder and fails the range, so a cancelled trim is not kept cut short.
            while (encoderStateNotifier.videoEncoded || encoderStateNotifier.audioEncoded) {
                synchronized (encoderStateNotifier.monitor) {
                    try {
                        encoderStateNotifier.monitor.wait(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        this.owner.failed = true;
                        this.owner.decoder.a();
                        return;
                    }
                }
            }
        }
        // Both flags are set again, so the next frame waits until each has been cleared. With
        // fewer than two ready, frames are not paced at all.
        if (encoderStateNotifier.readyCount.get() >= 2) {
            encoderStateNotifier.videoEncoded = true;
            encoderStateNotifier.audioEncoded = true;
        }
        if (this.audioData.sources.isEmpty()) {
            encoderStateNotifier.setAudioEncoded();
        } else {
            writeAudio(nanos, true);
        }
        this.owner.lastFrameTimeNs = nanos;
        GLES20.glBindFramebuffer(36160, 0);
        Viewport viewport = this.owner.viewport;
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        GLES20.glClear(16384);
        EffectsHolder effectsHolder = this.owner.effectProcessor;
        int[] iArr = this.owner.textureIds;
        if (effectsHolder == null) {
            // A missing effects holder throws NullPointerException here.
            throw null;
        }
        int l2 = decodeParams.colorFormat;
        // Color format 1 draws from the first texture only; any other format passes the format and
        // all texture ids to the renderer.
        if (l2 == 1) {
            effectsHolder.effect.draw(false, iArr[0], decodeParams.inputMatrix, decodeParams.outputMatrix);
        } else {
            effectsHolder.renderer.upload(l2, true, iArr, decodeParams.inputMatrix, decodeParams.outputMatrix);
        }
        // For example, with firstFrameNs 2,000,000,000, this frame at 2,500,000,000 and offsetNs
        // 100,000,000, the presentation time is 600,000,000 ns.
        this.surface.setPresentationTime((nanos - this.owner.firstFrameNs) + this.offsetNs);
        this.surface.swapBuffers();
        try {
            // An IllegalStateException from the muxer marks the trim failed and calls decoder.a().
            // The frame has already been swapped by then.
            this.muxer.postStart();
        } catch (IllegalStateException e2) {
            this.owner.failed = true;
            this.owner.decoder.a();
        }
    }
}
