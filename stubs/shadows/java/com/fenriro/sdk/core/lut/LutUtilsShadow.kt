/*
 * Stand-in for the native LutUtils.loadLUTTexture (library "native-core-sdk"): a Robolectric shadow
 * that turns an RGB atlas of width x height (blue picks the block, read left to right and top to
 * bottom; red runs along x and green along y inside it) into a GL_TEXTURE_3D of side^3 texels and
 * answers its id, 0 when the size is no LUT (LutUtils.computeBlockSize).
 */
package com.fenriro.sdk.core.lut

import android.opengl.GLES20
import android.opengl.GLES30
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

@Implements(LutUtils::class)
class LutUtilsShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun loadLUTTexture(lutRgb: ByteBuffer, width: Int, height: Int): Int {
            val side = LutUtils.computeBlockSize(width, height)
            if (side == 0) return 0
            val blocksPerRow = width / side
            val cube = ByteBuffer.allocateDirect(side * side * side * 3)
            for (b in 0 until side) for (g in 0 until side) for (r in 0 until side) {
                val x = (b % blocksPerRow) * side + r
                val y = (b / blocksPerRow) * side + g
                for (c in 0 until 3) cube.put(lutRgb.get((y * width + x) * 3 + c))
            }
            cube.flip()
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, ids[0])
            for (parameter in intArrayOf(GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_TEXTURE_MAG_FILTER)) {
                GLES20.glTexParameteri(GLES30.GL_TEXTURE_3D, parameter, GLES20.GL_LINEAR)
            }
            for (parameter in intArrayOf(GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_TEXTURE_WRAP_T, GLES30.GL_TEXTURE_WRAP_R)) {
                GLES20.glTexParameteri(GLES30.GL_TEXTURE_3D, parameter, GLES20.GL_CLAMP_TO_EDGE)
            }
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
            GLES30.glTexImage3D(GLES30.GL_TEXTURE_3D, 0, GLES30.GL_RGB8, side, side, side, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, cube)
            GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, 0)
            return ids[0]
        }
    }
}
