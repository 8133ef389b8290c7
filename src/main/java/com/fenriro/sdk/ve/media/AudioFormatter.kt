/*
 * Passes PCM sample buffers through a native audio filter chosen by name and parameters, and wraps
 * each native result as an OutputBuffer. convert reads the input's position, whole-frame count and
 * timestamp, calls nativeFormat on the handle made at construction, trims each returned buffer to
 * its sample count, and moves lastTimestamp to the end of the last output. Every output buffer
 * shares that native handle, and its release returns the slot by dataIndex.
 */
package com.fenriro.sdk.ve.media

import androidx.annotation.Keep
import sdk.core.lib.audio.bytesPerSample
import sdk.core.lib.media.buffer.SampleBuffer
import app.media.Rational
import java.nio.ByteBuffer

/**
 * Formats input samples with a native audio filter.
 */
class AudioFormatter(
    val inFormat: AudioDecoder.Format = AudioDecoder.Format.DEFAULT,
    filterName: String,
    filterParams: String
) {

    /**
     * @param timestamp Buffer presentation timestamp
     * @param buffer Buffer containing samples
     */
    inner class OutputBuffer(
        override val timestamp: Rational,
        override val buffer: ByteBuffer,
        val dataIndex: Int
    ) : SampleBuffer {
        override fun release() = nativeReleaseBuffer(nativeHandle, dataIndex)

        /**
         * The copy keeps the same dataIndex, so releasing either the copy or the original frees
         * the same native slot.
         */
        override fun copy(
            timestampSec: Rational,
            buffer: ByteBuffer
        ) = OutputBuffer(
            timestampSec, buffer, dataIndex
        )
    }

    /**
     * Volatile so that readers on other threads see the newest end time; only convert writes it.
     */
    @Volatile
    internal var lastTimestamp = Rational()
        private set

    /**
     * Bytes per frame; for example, 2 channels of a 2-byte sample format give 4.
     */
    private val frameSize = inFormat.channelCount * inFormat.format.bytesPerSample
    /**
     * Set after frameSize and before any convert call, because OutputBuffer.release and convert
     * both pass this handle.
     */
    private val nativeHandle = nativeInit(inFormat, filterName, filterParams)

    /**
     * Convert buffers as input
     *
     * @param input buffer with samples
     */
    fun convert(input: SampleBuffer?): List<SampleBuffer> {
        val inSamples = input?.buffer
        val inputBufIndex = input?.buffer?.position() ?: 0
        // Counts whole frames from position to limit; for example, 4102 remaining bytes at 4 bytes
        // per frame give 1025 samples, and the last 2 bytes are ignored. A null input goes to
        // native code as null with offset 0, zero samples and timestamp 0/1.
        val sampleCount = input?.let { it.buffer.remaining() / frameSize } ?: 0
        val inputPTS = input?.timestamp?.num ?: 0L
        val inputPTSCoef = input?.timestamp?.den ?: 1L

        val result = nativeFormat(
            handle = nativeHandle,
            inSamples = inSamples,
            offset = inputBufIndex,
            sampleCount = sampleCount,
            ptsNum = inputPTS,
            ptsDen = inputPTSCoef
        )

        // A null native result gives an empty list.
        val convertedBuffers = result?.map {
            it.data.rewind()
            // The buffer is limited to valid data; for example, 1024 samples × 4 bytes makes the
            // limit 4096.
            it.data.limit(it.samples * frameSize)

            OutputBuffer(
                timestamp = Rational(it.presentationTimeSecNum, it.presentationTimeSecDen),
                buffer = it.data,
                dataIndex = it.dataIndex
            )
        } ?: emptyList()

        // End time of the last output buffer. With no output, the previous value is kept.
        // For example, 4096 / (48000 × 4) ≈ 0.021 s is added.
        lastTimestamp = convertedBuffers.lastOrNull()?.let {
            val duration = Rational(it.buffer.limit().toLong(), inFormat.sampleRate.toLong() * frameSize)
            it.timestamp.plus(duration)
        } ?: lastTimestamp

        return convertedBuffers
    }

    /**
     * Returned by nativeFormat; Keep stops shrinking tools from renaming the fields that native
     * code fills.
     */
    @Keep
    data class ConvertResult(
        val dataIndex: Int,
        val data: ByteBuffer,
        val presentationTimeSecNum: Long,
        val presentationTimeSecDen: Long,
        val samples: Int
    )

    external fun nativeClear(handle: Long)

    external fun nativeInit(format: AudioDecoder.Format, filterName: String, filterParams: String): Long

    external fun nativeReleaseBuffer(handle: Long, index: Int)

    external fun nativeFormat(
        handle: Long,
        inSamples: ByteBuffer?,
        offset: Int,
        sampleCount: Int,
        ptsNum: Long,
        ptsDen: Long
    ): Array<ConvertResult>?

    companion object {
        init {
            // Runs when the class is initialized, so the external methods can resolve before
            // nativeInit runs in the constructor.
            System.loadLibrary("native-ve-sdk")
        }
    }
}
