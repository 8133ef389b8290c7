/*
 * Stand-in for the native Camera2.processBufferBug (library "native-camera-sdk"): a Robolectric
 * shadow. The native code works around a fault of some devices' camera buffers; the camera here
 * (Robolectric's) has no such fault, so the planes are left as the camera gave them.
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
        }
    }
}
