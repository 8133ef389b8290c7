@file:JvmName("AudioFormats")

package sdk.core.lib.audio

import android.media.AudioFormat

/**
 * Bytes of one sample of one channel for an [AudioFormat] encoding.
 */
val Int.bytesPerSample: Int
    get() = when (this) {
        AudioFormat.ENCODING_PCM_8BIT -> 1
        AudioFormat.ENCODING_PCM_16BIT -> 2
        AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
        AudioFormat.ENCODING_PCM_32BIT, AudioFormat.ENCODING_PCM_FLOAT -> 4
        else -> throw IllegalArgumentException("Unsupported audio encoding $this")
    }
