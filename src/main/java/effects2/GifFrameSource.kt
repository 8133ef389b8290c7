package effects2

import android.util.Size

/**
 * Frames of one GIF. seekFrame writes the frame into the texture bound to GL_TEXTURE_2D, which
 * must have getSize() and RGBA format.
 */
interface GifFrameSource {
    /**
     * How long each frame shows, in milliseconds, in frame order.
     */
    val frameDurations: List<Long>

    fun getSize(): Size

    fun seekFrame(frameIndex: Int)

    fun release()
}
