/*
 * Feeds PCM chunks into a native audio filter graph and hands the converted buffers back as chunks
 * tagged with this formatter's uuid. The constructor fixes the format to
 * AudioDecoder.Format.DEFAULT, derives the frame size, and creates the native instance with a
 * listener and the queue's native handle. add and flush push data and turn the native status into
 * a result code. Converted output returns through ConvertedBufferListener to listener, and each
 * converted buffer's native index must be released, either through the chunk or directly.
 */
package com.fenriro.sdk.ve.media

import android.os.ParcelUuid
import androidx.annotation.Keep
import media.AudioSourceParser
import app.editor6.DelegatingFunction
import app.audio.mixer.SampleChunk
import app.media.Rational
import app.export.AudioFrameParams
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

class SingleAudioFormatter internal constructor(
    @JvmField val uuid: ParcelUuid,
    filterGraph: String,
    queue: BufferQueue,
    listener: DelegatingFunction
) {

    @JvmField val listener: (AudioFrameParams) -> Unit = listener as (AudioFrameParams) -> Unit
    @JvmField val handle: Long
    @JvmField val format: AudioDecoder.Format = AudioDecoder.Format.DEFAULT
    @JvmField val frameSize: Int

    init {
        Rational(0L, 3)
        // Bytes per frame across all channels: two channels of two-byte samples give 4.
        frameSize = format.channelCount * AudioSourceParser.bytesPerSample(format.format)
        handle = nativeInit(format, filterGraph, false, ConvertedBufferListener(this), queue.nativeHandle)
    }

    @Suppress("KotlinJniMissingFunction")
    private external fun nativeInit(
        format: AudioDecoder.Format,
        filters: String?,
        asyncOperation: Boolean,
        callback: NativeListener,
        queueHandle: Long
    ): Long

    private external fun nativeReleaseBuffer(instanceHandle: Long, index: Int)

    fun add(audioSample: SampleChunk): Int {
        val result: Int
        result = if (audioSample.buffer.capacity() > 0) {
            // Counts whole frames: with a frame size of 4, 4096 remaining bytes give 1024, and a
            // trailing partial frame is dropped.
            val size: Int = audioSample.buffer.remaining() / frameSize
            // The timestamp goes to native code as a separate numerator and denominator.
            nativeAdd(
                handle,
                audioSample.buffer, audioSample.buffer.position(),
                size, audioSample.timestampSec.numerator, audioSample.timestampSec.denominator
            )
        } else {
            // A zero-capacity buffer is sent as no data, with zero samples and a 0/1 timestamp.
            nativeAdd(handle, null, 0, 0, 0L, 1L)
        }
        // Native status 0 maps to 4, 1 to 1, 2 to 3 and 3 to 2; any other status throws
        // IllegalArgumentException.
        return when (result) {
            0 -> 4
            1 -> 1
            2 -> 3
            3 -> 2
            else -> {
                throw IllegalArgumentException("Not supported type")
            }
        }
            .toInt()
    }

    private external fun nativeAdd(
        handle: Long,
        inSamples: ByteBuffer?,
        offset: Int,
        numSamples: Int,
        ptsNum: Long,
        ptsDen: Long
    ): Int

    fun clear() {
        nativeClear(handle)
    }

    private external fun nativeClear(handle: Long)

    fun flush(): Int {
        val result = nativeFlush(handle)
        // Uses the same status mapping as add.
        return when (result) {
            0 -> 4
            1 -> 1
            2 -> 3
            3 -> 2
            else -> {
                throw IllegalArgumentException("Not supported type")
            }
        }
            .toInt()
    }

    private external fun nativeFlush(handle: Long): Int

    @Keep
    interface NativeListener {

        /**
         * Called from native code with a converted audio buffer.
         *
         * @param status    native result status
         * @param buffer    converted audio buffer
         * @param ptsNum    pts numerator
         * @param ptsDen    pts denominator
         * @param index     index of the native buffer to release
         */
        fun onAudioBufferConverted(status: Int, buffer: ByteBuffer?, ptsNum: Long, ptsDen: Long, index: Int)
    }

    private class ConvertedBufferListener(formatter: SingleAudioFormatter) : NativeListener {
        /**
         * A weak reference, so native callbacks after the formatter is collected return at once.
         */
        private val queueRef: WeakReference<SingleAudioFormatter> = WeakReference<SingleAudioFormatter>(formatter)

        override fun onAudioBufferConverted(
            status: Int,
            buffer: ByteBuffer?,
            ptsNum: Long,
            ptsDen: Long,
            index: Int
        ) {
            val formatter: SingleAudioFormatter = queueRef.get() ?: return

            val ts = Rational(ptsNum, ptsDen)
            // Only status 0 is treated as data; every other status yields the end-of-stream chunk.
            val type: Int = when (status) {
                0 -> 1
                else -> 2
            }
            // Releasing the chunk releases the native buffer at index on this formatter's handle;
            // the end of the stream comes as an empty chunk at 0.
            val chunk = if (type == 1 && buffer != null) {
                AudioChunk(formatter, ts, buffer, index)
            } else {
                if (buffer != null) formatter.nativeReleaseBuffer(formatter.handle, index)
                FormatterEofHolder(Rational(0L, 3))
            }
            formatter.listener.invoke(AudioFrameParams(formatter.uuid, chunk))
        }
    }

    companion object {
        init {
            System.loadLibrary("native-ve-sdk")
        }

        @JvmStatic
        fun releaseBuffer(formatter: SingleAudioFormatter, handle: Long, index: Int) = formatter.nativeReleaseBuffer(handle, index)
    }
}
