/*
 * Stand-in for the native AudioData.copyData (library "native-ve-sdk"): a Robolectric shadow that
 * copies 16-bit samples in native byte order from the start of src into dst, size bytes at most
 * (toShortArray passes the buffer's capacity).
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(AudioData::class)
class AudioDataShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun copyData(src: ByteBuffer, dst: ShortArray, size: Int) {
            val shorts = src.duplicate().order(ByteOrder.nativeOrder()).apply { clear() }.asShortBuffer()
            shorts.get(dst, 0, minOf(dst.size, size / 2, shorts.remaining()))
        }
    }
}
