package com.fenriro.sdk.ve.media;

import android.media.AudioFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.files.Logger2;
import app.media.Rational;
import app.editor4.AppLogs;

/**
 * Routes native audio decoder callbacks to the decoder's output queue and keeps its format
 * current.
 */
public final class AudioDecodeCallback implements FFmpegAudioDecoder.DecodeCallback {

    public final FFmpegAudioDecoder decoder;

    public volatile int bufferQueueStatus;

    public AudioDecodeCallback(FFmpegAudioDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onFrameDecoded(
            int sampleCount,
            ByteBuffer buffer,
            int offset,
            long timestamp,
            long durationUs
    ) {
        final var bufferQueueOutput = this.decoder.outputQueue;
        // The timestamp is in microseconds, e.g. 2000000 is 2 s.
        bufferQueueOutput.onDecodedAudio(
                this.decoder.format,
                sampleCount,
                buffer,
                new Rational(timestamp, 1_000_000L),
                offset
        );
    }

    @Override
    public void onMetaReceived(int channels, int rate, int durationUs) {
        Log.d("FFmpegAudioDecoder", "onMetaReceived for " + this.decoder.nativeHandle + ": " + channels + ", " + rate + ", " + durationUs);
        Logger2 logger = AppLogs.logger;
        // Each meta callback replaces the format. Frames decoded after it use the new one.
        // The decoder reports channel count, sample rate and duration; its output is 16-bit PCM.
        final var format = new AudioDecoder.Format(AudioFormat.ENCODING_PCM_16BIT, channels, rate);
        this.decoder.format = format;
        final var listener = this.decoder.listener;

        if (listener != null) {
            final var output = listener.decoder;
            // The listener's output takes the same format and gets a fresh buffer sized for it.
            output.format = format;
            int channelCount = format.getChannelCount();
            int sampleRate = format.getSampleRate();
            // direct buffer for the buffered duration, rounded down to an even size and padded by 1%
            long size = Math.round(com.bumptech.glide.c_2.C(output.duration) * channelCount * sampleRate * 2);
            // Worked example: size 96001 rounds down to 96000, ×1.01 gives 96960, which is already
            // even.
            long alignment = 2;
            long paddedSize = Math.round((size - size % alignment) * 1.01);
            output.buffer = ByteBuffer.allocateDirect((int) (paddedSize - paddedSize % alignment)).order(ByteOrder.nativeOrder());
        }
    }

    @Override
    public void onBufferQueueStatusUpdated(int newStatus) {
        // Forwards only changes, so repeated identical statuses never reach the output queue.
        if (this.bufferQueueStatus != newStatus) {
            this.bufferQueueStatus = newStatus;
            this.decoder.outputQueue.onBufferQueueStatusUpdated(newStatus);
        }
    }
}
