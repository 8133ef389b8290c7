package sdk.core.lib.media.buffer

import app.media.Rational
import java.nio.ByteBuffer

/**
 * Decoded or converted audio samples with their presentation time in seconds.
 */
interface SampleBuffer {
    val timestamp: Rational
    val buffer: ByteBuffer

    /**
     * Gives the buffer's storage back to its owner; the contents must not be used afterwards.
     */
    fun release()

    /**
     * The same storage under another time and buffer view.
     */
    fun copy(timestampSec: Rational, buffer: ByteBuffer): SampleBuffer
}
