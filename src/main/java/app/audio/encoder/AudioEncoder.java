/*
 * Encodes PCM audio to AAC-LC, stereo at 48 kHz, and writes it through the shared Muxer. prepare
 * creates, configures and starts the codec. Each queueAudio call first drains ready output, then
 * copies one chunk into a codec input buffer and records in audioPresentationUs where that chunk
 * ends. stopEncoding sets stopRequested and pushes one last buffer. That buffer goes in with the
 * end-of-stream flag, then the codec is drained to its last output and closed.
 */
package app.audio.encoder;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import encoder.sync.EncoderListener;

public final class AudioEncoder extends BaseEncoder {

    /**
     * queueAudio's duration math divides by this rate and by CHANNEL_COUNT, so both must match the
     * configured format.
     */
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNEL_COUNT = 2;

    /**
     * Elapsed realtime at codec start, or -1 when not started; stopEncoding logs the duration from
     * it and resets it.
     */
    public long startElapsedMs = -1;
    /**
     * End time of the most recently queued chunk; stopEncoding uses it as the timestamp of the
     * end-of-stream buffer.
     */
    public long audioPresentationUs;
    public boolean stopRequested;
    public boolean endOfStreamQueued;

    public AudioEncoder(Muxer muxer, EncoderListener callback) {
        super(muxer, callback);
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    /**
     * The bit rate is 128 * 1024 = 131072 bits per second. An IOException is only logged and
     * leaves codec unset.
     */
    public void prepare() {
        try {
            Log.d("MediaEncoder", "Audio. prepare");

            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            final MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNEL_COUNT);
            format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

            format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_OUT_STEREO);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1024);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNEL_COUNT);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 48000);

            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            startElapsedMs = SystemClock.elapsedRealtime();

            Log.d("MediaEncoder", "Audio. prepare -> start");
            codec.start();
        } catch (IOException e) {
            Log.w("MediaEncoder", "Audio. Cannot prepare", e);
        }
    }

    /**
     * After end of stream has been queued the codec is closed, so every later call returns at
     * once.
     */
    public void queueAudio(long presentationTimeUs, @NonNull ByteBuffer buffer) {
        if (endOfStreamQueued) {
            return;
        }

        // Draining ready output first returns buffers to the codec so an input buffer is more
        // likely to be free.
        drainEncoder(3);

        while (true) {
            int count = 0;
            try {
                // A zero timeout never blocks; with no free input buffer the output is drained and
                // the dequeue retried, which is the only way this loop repeats.
                int inputBufferId = codec.dequeueInputBuffer(0);
                if (inputBufferId < 0) {
                    drainEncoder(3);
                    continue;
                }

                final ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferId);
                if (inputBuffer != null) {
                    // Keeps the data within the input buffer's capacity
                    buffer.limit(Math.min(buffer.limit(), inputBuffer.capacity()));

                    inputBuffer.clear();
                    // put consumes the source up to its limit, so count is the number of bytes
                    // copied.
                    inputBuffer.put(buffer);
                    count = inputBuffer.position();

                    // Once stopEncoding has set the flag, this chunk carries end of stream, the
                    // codec is drained in mode 1 until its last output, and the encoder is closed.
                    if (stopRequested) {
                        codec.queueInputBuffer(inputBufferId, 0, count, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        endOfStreamQueued = true;

                        Log.d("MediaEncoder", "Audio. close encoder");

                        drainEncoder(1);
                        close();
                    } else {
                        codec.queueInputBuffer(inputBufferId, 0, count, presentationTimeUs, 0);
                    }
                }
            } catch (Throwable e) {
                Log.w("MediaEncoder", "Audio. Cannot process buffer", e);
            }

            // Frames assume two bytes per sample per channel. For example, 1024 bytes give 256
            // frames, and 256 * 1000000 / 48000 = 5333 us, which is rounded down to a multiple of
            // 4 as 5332 and added to presentationTimeUs. When nothing was copied, count is 0 and
            // the end time equals presentationTimeUs.
            long frameCount = count / (2 * CHANNEL_COUNT);
            long durationUs = TimeUnit.SECONDS.toMicros(1) * frameCount / SAMPLE_RATE;
            this.audioPresentationUs = (durationUs - (durationUs % 4)) + presentationTimeUs;

            if (callback != null) {
                callback.setAudioEncoded();
            }
            return;
        }
    }

    /**
     * The two-byte buffer lets the end-of-stream flag travel on a real input buffer, timed at the
     * end of the last queued chunk.
     */
    public void stopEncoding() {
        long endMs = SystemClock.elapsedRealtime();
        long diffMs = endMs - startElapsedMs;
        startElapsedMs = -1;
        Log.d("MediaEncoder", "Audio. Stop encoding. Duration = " + diffMs + " ms");

        stopRequested = true;
        ByteBuffer buffer = ByteBuffer.allocate(2);
        queueAudio(audioPresentationUs, buffer);
    }

}
