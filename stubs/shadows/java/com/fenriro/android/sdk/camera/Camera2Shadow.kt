/*
 * Stand-in for the native Camera2.processBufferBug (library "native-camera-sdk"): a Robolectric
 * shadow. The native code mends, in place, the YUV planes of cameras whose frames need it (the
 * caller runs it on Xiaomi devices only). The stand-in takes the fault to be chroma planes that
 * come swapped: it swaps every U sample with the V sample of the same pixel, each read at its
 * own plane's row and pixel stride, over the (width+1)/2 x (height+1)/2 chroma pixels; the Y
 * plane is left as it is.
 */
package com.fenriro.android.sdk.camera

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

@Implements(Camera2::class)
class Camera2Shadow {
    companion object {
        @JvmStatic
        @Implementation
        fun processBufferBug(width: Int, height: Int, pBufferY: ByteBuffer, pBufferU: ByteBuffer, pBufferV: ByteBuffer,
                             numRowStrideY: Int, numPixelStrideY: Int, numRowStrideU: Int, numPixelStrideU: Int,
                             numRowStrideV: Int, numPixelStrideV: Int) {
            for (y in 0 until (height + 1) / 2) {
                for (x in 0 until (width + 1) / 2) {
                    val u = y * numRowStrideU + x * numPixelStrideU
                    val v = y * numRowStrideV + x * numPixelStrideV
                    val sample = pBufferU.get(u)
                    pBufferU.put(u, pBufferV.get(v))
                    pBufferV.put(v, sample)
                }
            }
        }
    }
}
