package com.fenriro.sdk.ve.media

import android.media.AudioFormat
import androidx.annotation.Keep
import sdk.core.lib.codec.common.Decoder
import app.media.Rational
import java.nio.ByteBuffer

interface AudioDecoder : Decoder {
    /**
     * @param format Check [AudioFormat] for supported sample formats
     * @param channelCount number of audio channels
     * @param sampleRate sample rate in Hz
     */
    @Keep
    data class Format(
        val format: Int,
        val channelCount: Int,
        val sampleRate: Int
    ) {
        companion object {
            /**
             * 16-bit stereo at 48 kHz, so one frame is 2 × 2 = 4 bytes.
             */
            @JvmField
            val DEFAULT = Format(AudioFormat.ENCODING_PCM_16BIT, 2, 48000)
        }
    }

    interface FrameListener {
        /**
         * dataIndex identifies the native slot holding buffer.
         */
        fun onSamples(
            format: Format,
            dataIndex: Int,
            buffer: ByteBuffer,
            timestampSec: Rational,
            sampleCount: Int
        )

        /**
         * Reports the current number of free slots in the buffer queue.
         */
        fun onBufferQueueStatusUpdated(freeBuffers: Int)
    }

    interface FormatListener {
        fun onFormat(format: Format)
    }
}
