/*
 * Decodes GIF frames natively and uploads them into the currently bound GL texture. Decoded RGBA
 * frames are cached in a shared PlaybackCache keyed by URI and frame index. Construction fails
 * fast on a zero handle and reads the size and per-frame durations once. release frees the native
 * decoder and drops only this URI's cached frames.
 */
package com.fenriro.sdk.ve.media

import android.content.Context
import android.net.Uri
import android.opengl.GLES20
import android.util.Size
import androidx.annotation.Keep
import effects2.GifFrameSource
import java.nio.ByteBuffer

internal class FFmpegGifDecoder(
    context: Context,
    private val uri: Uri,
    private val framesCache: PlaybackCache
) :
    GifFrameSource {
    private val nativeHandle = nativeInit(FFmpegHelper.getSafPathForRead(context, uri) ?: "")

    private val format: FFmpegGifDecoder.Format
    private val size: Size

    override val frameDurations: List<Long>

    init {
        if (nativeHandle == 0L) throw IllegalStateException("Broken gif file")
        format = nativeGetFormat(nativeHandle)
        size = Size(format.width, format.height)
        frameDurations = format.frameDurationsMs.toList()
    }

    override fun getSize(): Size {
        return size
    }

    override fun seekFrame(frameIndex: Int) {
        val key = CacheKey(uri, frameIndex)
        var rgbaBuffer: ByteBuffer? = framesCache.cache.get(key) as ByteBuffer?

        if (rgbaBuffer == null) {
            val rgbaData = nativeGetFrame(nativeHandle, key.frameIndex)
            // An empty array is neither cached nor uploaded, so the texture keeps its previous
            // contents and the next call tries decoding again.
            if (rgbaData.isNotEmpty()) {
                rgbaBuffer = ByteBuffer.wrap(rgbaData)
                framesCache.cache.put(key, rgbaBuffer)
            }
        }

        if (rgbaBuffer != null) {
            // Needs a current GL context with a 2D texture bound that is at least size.width by
            // size.height, since it writes from offset 0,0 at level 0.
            GLES20.glTexSubImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                0,
                size.width,
                size.height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                rgbaBuffer
            )
        }
    }

    override fun release() {
        nativeClear(nativeHandle)

        // Cleanup items from cache because they are not needed any more.
        val cache = framesCache.cache
        // Iterating a snapshot lets entries be removed from the live cache without disturbing the
        // loop.
        cache.snapshot().keys
            .filter { (it as CacheKey).uri == uri }
            .forEach { cache.remove(it) }
    }


    private external fun nativeInit(path: String): Long

    private external fun nativeGetFormat(handle: Long): Format

    private external fun nativeGetFrame(handle: Long, frameIdx: Int): ByteArray

    private external fun nativeClear(handle: Long)

    @Keep
    data class Format(val width: Int, val height: Int, val frameDurationsMs: LongArray)

    companion object {
        init {
            System.loadLibrary("native-ve-sdk") // native ve sdk library
        }
    }
}
