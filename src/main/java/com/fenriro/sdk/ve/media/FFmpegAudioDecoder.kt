/*
 * Decodes an audio source through a native decoder and pushes PCM frames to a
 * DecoderOutputListener. The constructor opens the source as a saf path and passes a callback
 * through which the native side reports format, decoded frames and buffer-queue status. Once
 * metadata arrives, decodedFormat holds 16-bit PCM with the reported channel count and sample
 * rate, and later frames are labeled with it. Callers drive decoding through the SampleSink
 * methods, and selectTrack returns a frame buffer to the native side by its index.
 */
package com.fenriro.sdk.ve.media

import android.content.Context
import android.media.AudioFormat
import android.net.Uri
import androidx.annotation.Keep
import app.media.Rational
import java.nio.ByteBuffer

class FFmpegAudioDecoder(
    context: Context,
    sourceUri: Uri,
    private val listener: DecoderRef?,
    private val outputQueue: DecoderOutputListener,
    format: AudioDecoder.Format?,
    waitForNewBuffers: Boolean
) : SampleSink {
    /**
     * Declared above nativeHandle so that, if metadata is reported during nativeInit, this field's
     * own initializer cannot later reset it to null.
     */
    var decodedFormat: AudioDecoder.Format? = null
        private set

    private val nativeHandle = nativeInit(
        path = FFmpegHelper.getSafPathForRead(context, sourceUri) ?: "",
        callback = object : DecodeCallback {
            override fun onFrameDecoded(index: Int, buffer: ByteBuffer, size: Int, ts: Long, duration: Long) {
                // Frames arriving before metadata use Format.DEFAULT; ts becomes the fraction
                // ts/1,000,000, so 250000 gives 250000/1000000.
                outputQueue.onDecodedAudio(decodedFormat ?: AudioDecoder.Format.DEFAULT, index, buffer, Rational(ts, 1_000_000L), size)
            }

            override fun onMetaReceived(channelCount: Int, sampleRate: Int, durationUs: Int) {
                val receivedFormat = AudioDecoder.Format(AudioFormat.ENCODING_PCM_16BIT, channelCount, sampleRate)
                decodedFormat = receivedFormat

                listener?.onFormatReceived(receivedFormat)
            }

            override fun onBufferQueueStatusUpdated(status: Int) {
                outputQueue.onBufferQueueStatusUpdated(status)
            }
        },
        format = format ?: AudioDecoder.Format(2, -1, -1),
        waitForNewBuffers = waitForNewBuffers
    )

    override fun prepare() {
        nativeInterrupt(nativeHandle)
    }

    override fun seekTo(position: Long) {
        if (nativeHandle != -1L)
            nativeSeekTo(nativeHandle, position)
    }

    // Maps the native decode status to the sink's result code
    override fun getFrameCount(): Int {
        // For example, native status 2 returns 3, and any status other than 1 or 2 returns 2,
        // including the 0 used when the handle is -1.
        return when (if (nativeHandle != -1L) nativeDecode(nativeHandle) else 0) {
            1 -> 1
            2 -> 3
            else -> 2
        }
    }

    override fun clear() {
        nativeClear(nativeHandle)
    }

    override fun selectTrack(position: Int) {
        if (position != -1) {
            nativeReleaseBuffer(nativeHandle, position)
        }
    }

    private external fun nativeInit(path: String, callback: DecodeCallback, format: AudioDecoder.Format, waitForNewBuffers: Boolean): Long

    private external fun nativeSeekTo(handle: Long, position: Long)

    private external fun nativeDecode(handle: Long): Int

    private external fun nativeReleaseBuffer(handle: Long, frameIndex: Int)

    private external fun nativeClear(handle: Long)

    private external fun nativeInterrupt(handle: Long)

    @Keep
    interface DecodeCallback {
        fun onFrameDecoded(index: Int, buffer: ByteBuffer, size: Int, ts: Long, duration: Long)
        fun onMetaReceived(channelCount: Int, sampleRate: Int, durationUs: Int)
        fun onBufferQueueStatusUpdated(status: Int)
    }

    companion object {
        init {
            System.loadLibrary("native-ve-sdk") // native ve sdk library
        }
    }
}
