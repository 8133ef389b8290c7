/*
 * Holds a native resampler built from input and output formats at construction. External calls on
 * its handle resample a span of samples, release output slots by index, drop old samples and free
 * the native state. ResampleResult carries the output buffer, its sample count and a delay as a
 * numerator and denominator.
 */
package com.fenriro.sdk.ve.media

import androidx.annotation.Keep
import java.nio.ByteBuffer

/**
 * Converts input samples to the output format with a native resampler.
 */
class AudioResampler(
    inFormat: AudioDecoder.Format,
    outFormat: AudioDecoder.Format,
    waitForNewBuffers: Boolean
) {

    @Keep
    data class ResampleResult(
        val dataIndex: Int,
        val samples: ByteBuffer,
        val sampleCount: Int,
        val delaySecNum: Long,
        val delaySecDen: Long
    )

    /**
     * Created once in the constructor and passed to every other external method here.
     */
    val nativeHandle: Long = nativeInit(inFormat, outFormat, waitForNewBuffers)

    external fun nativeInit(
        inFormat: AudioDecoder.Format,
        outFormat: AudioDecoder.Format,
        waitForNewBuffers: Boolean
    ): Long

    external fun nativeFormat(
        handle: Long,
        inSamples: ByteBuffer?,
        offset: Int,
        sampleCount: Int
    ): ResampleResult?

    external fun nativeReleaseBuffer(handle: Long, index: Int)

    external fun nativeDropOldSamples(handle: Long)

    external fun nativeRelease(handle: Long)
}
