/*
 * Stand-in for the native FrameBundle.setCameraYUVBuffer (library "native-core-sdk"): a Robolectric
 * shadow copying a camera YUV_420_888 image, honouring its row and pixel strides, into a packed Y
 * plane (output) and an interleaved UV plane (uvOutput), as FrameBundle allocates them.
 */
package com.fenriro.sdk.core.gl

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

@Implements(FrameBundle::class)
class FrameBundleShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun setCameraYUVBuffer(w: Int, h: Int, srcY: ByteBuffer, srcU: ByteBuffer, srcV: ByteBuffer,
                               rowStrideY: Int, rowStrideU: Int, rowStrideV: Int, pixelStrideU: Int, pixelStrideV: Int,
                               uChStride: Int, output: ByteBuffer, uvOutput: ByteBuffer) {
            for (y in 0 until h) for (x in 0 until w) output.put(y * w + x, srcY.get(y * rowStrideY + x))
            for (y in 0 until h / 2) for (x in 0 until w / 2) {
                val at = y * w + x * 2
                if (at + 1 >= uvOutput.capacity()) return
                uvOutput.put(at, srcU.get(y * rowStrideU + x * pixelStrideU))
                uvOutput.put(at + 1, srcV.get(y * rowStrideV + x * pixelStrideV))
            }
        }
    }
}
