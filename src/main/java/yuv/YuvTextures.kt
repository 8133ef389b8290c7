@file:JvmName("YuvTextures")

package yuv

import android.media.MediaCodecInfo
import android.opengl.GLES20
import com.fenriro.sdk.ve.media.DecodeParams
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The three textures a decoded YUV 4:2:0 frame is drawn from: Y at full size, U and V at half
 * width and height (rounded up), one byte per texel, linear filtering, clamped edges.
 */
fun DecodeParams.setupYuvTextures(textures: IntArray) {
    for (plane in 0 until 3) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[plane])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, planeWidth(plane), planeHeight(plane), 0,
            GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null
        )
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
}

/**
 * Uploads one decoded frame into the textures set up by [setupYuvTextures]. Rows in [data] are
 * stride bytes apart and the chroma starts after sliceHeight rows; planar frames (I420) hold U then
 * V, semi-planar ones (NV12) one interleaved UV plane, which is split here.
 */
fun DecodeParams.uploadYuvPlanes(data: ByteBuffer, textures: IntArray) {
    val rowStride = if (stride > 0) stride else width
    val rows = if (sliceHeight > 0) sliceHeight else height
    val chromaWidth = planeWidth(1)
    val chromaHeight = planeHeight(1)
    val base = data.position()
    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)

    upload(textures[0], copyPlane(data, base, rowStride, width, height, 1), width, height)
    val chromaStart = base + rowStride * rows
    if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
        val chromaStride = (rowStride + 1) / 2
        val vStart = chromaStart + chromaStride * ((rows + 1) / 2)
        upload(textures[1], copyPlane(data, chromaStart, chromaStride, chromaWidth, chromaHeight, 1), chromaWidth, chromaHeight)
        upload(textures[2], copyPlane(data, vStart, chromaStride, chromaWidth, chromaHeight, 1), chromaWidth, chromaHeight)
    } else {
        upload(textures[1], copyPlane(data, chromaStart, rowStride, chromaWidth, chromaHeight, 2), chromaWidth, chromaHeight)
        upload(textures[2], copyPlane(data, chromaStart + 1, rowStride, chromaWidth, chromaHeight, 2), chromaWidth, chromaHeight)
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
}

private fun DecodeParams.planeWidth(plane: Int) = if (plane == 0) width else (width + 1) / 2

private fun DecodeParams.planeHeight(plane: Int) = if (plane == 0) height else (height + 1) / 2

/** One plane packed row by row: [width] samples per row, [step] bytes apart, rows [rowStride] apart. */
private fun copyPlane(data: ByteBuffer, start: Int, rowStride: Int, width: Int, height: Int, step: Int): ByteBuffer {
    val out = ByteBuffer.allocateDirect(width * height).order(ByteOrder.nativeOrder())
    val source = data.duplicate()
    for (row in 0 until height) {
        val rowStart = start + row * rowStride
        if (step == 1 && rowStart + width <= data.limit()) {
            // Whole rows are copied at once; only a short last row goes sample by sample.
            source.limit(rowStart + width).position(rowStart)
            out.put(source)
            source.limit(data.limit())
            continue
        }
        for (column in 0 until width) {
            val index = rowStart + column * step
            out.put(if (index < data.limit()) data.get(index) else 0)
        }
    }
    out.flip()
    return out
}

private fun upload(texture: Int, plane: ByteBuffer, width: Int, height: Int) {
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
    GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane)
}
