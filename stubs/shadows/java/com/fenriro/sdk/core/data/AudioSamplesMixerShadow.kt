/*
 * Stand-in for the natives of AudioSamplesMixer (library "native-core-sdk"): a Robolectric shadow
 * mixing 16-bit samples in native byte order. mixSamples adds source * gain / 256 into target with
 * saturation, from both buffers' positions, as far as the shorter one goes, and moves both
 * positions past what it mixed; erase zeroes a buffer from its position to its limit.
 */
package com.fenriro.sdk.core.data

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(AudioSamplesMixer::class)
class AudioSamplesMixerShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun mixSamples(source: ByteBuffer?, target: ByteBuffer?, gain: Int) {
            if (source == null || target == null) return
            val count = minOf(source.remaining(), target.remaining()) / 2
            val src = source.duplicate().order(ByteOrder.nativeOrder())
            val dst = target.duplicate().order(ByteOrder.nativeOrder())
            for (i in 0 until count) {
                val at = dst.position() + i * 2
                val mixed = dst.getShort(at) + src.getShort(src.position() + i * 2) * gain / 256
                dst.putShort(at, mixed.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort())
            }
            source.position(source.position() + count * 2)
            target.position(target.position() + count * 2)
        }

        @JvmStatic
        @Implementation
        fun erase(buffer: ByteBuffer?) {
            if (buffer == null) return
            for (i in buffer.position() until buffer.limit()) buffer.put(i, 0)
        }
    }
}
