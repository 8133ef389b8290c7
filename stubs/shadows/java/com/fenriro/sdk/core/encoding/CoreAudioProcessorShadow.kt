/*
 * Stand-in for the natives of CoreAudioProcessor (library "native-core-sdk"): a Robolectric shadow
 * whose real-time processor plays interleaved 16-bit samples at `speed`, by linear resampling (the
 * length becomes length / speed; the pitch moves with it). The second argument of
 * realTimeProcessBuffer is the number of samples in src, as RealtimeProcessorThread passes it.
 */
package com.fenriro.sdk.core.encoding

import com.fenriro.sdk.ve.media.LinearResampler
import com.fenriro.sdk.ve.media.NativeHandles
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.roundToInt

@Implements(CoreAudioProcessor::class)
class CoreAudioProcessorShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun initRealtimeProcessor(channels: Int, sampleHz: Int, speed: Float): Int {
            val rate = if (speed > 0f) (sampleHz / speed).roundToInt() else sampleHz
            return NativeHandles.put(LinearResampler(sampleHz, rate, maxOf(channels, 1))).toInt()
        }

        @JvmStatic
        @Implementation
        fun realTimeProcessBuffer(ptr: Int, channelsNumber: Int, src: ShortBuffer, eof: Boolean): ByteBuffer? {
            val resampler = NativeHandles.get<LinearResampler>(ptr.toLong()) ?: return null
            val count = minOf(channelsNumber, src.capacity())
            val input = ShortArray(count) { src.get(it) }
            val out = resampler.process(input)
            if (eof) NativeHandles.remove<LinearResampler>(ptr.toLong())
            if (out.isEmpty()) return null
            val buffer = ByteBuffer.allocateDirect(out.size * 2).order(ByteOrder.nativeOrder())
            buffer.asShortBuffer().put(out)
            return buffer
        }
    }
}
