/*
 * Wraps a GIF as a player drawable. Each renderer the player asks for decodes the GIF through its
 * own frame source, picks a frame from the render time and uploads it into one texture. Release
 * frees the decoder, then the GL objects.
 */
package effects2

import android.net.Uri
import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.RenderParamsProvider
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.ve.media.GifDecoderFactory
import java.util.UUID

/**
 * An animated GIF sticker placed over the video at rect. Its frames loop with the durations the
 * GIF gives them.
 */
class GifEffectDrawable(
    private val uuid: UUID,
    private val decoderFactory: GifDecoderFactory,
    val uri: Uri,
    private val rect: RectParams,
) : VisualEffectDrawable {

    override fun getUuid(): UUID = uuid

    /**
     * Sorted with the stickers, the type BaseEffectDrawable lists for them.
     */
    override fun getType(): Int = 2

    override fun getCacheKey(): String = uuid.toString()

    override fun getRenderParamsProvider(): RenderParamsProvider = rect

    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        GifTextureRenderer(decoderFactory.createDecoder(uri), drawSize)

    private class GifTextureRenderer(
        private val source: GifFrameSource,
        drawSize: Size,
    ) : BitmapTextureRenderer(drawSize) {
        private val loopMs = source.frameDurations.sum()
        private var shownFrame = -1

        init {
            val size = source.getSize()
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            // Null data only reserves RGBA storage of the GIF's size, which seekFrame then writes
            // into.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size.width, size.height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }

        /**
         * Picks the frame showing at time (seconds) within the looped animation and uploads it
         * when it changed.
         */
        override fun updateTexture(time: Float) {
            var frame = 0
            if (loopMs > 0) {
                // mod keeps the offset within the loop: with durations 100, 200 and 100, time 1.35
                // s gives 1350 mod 400 = 150, which passes frame 0 and lands in frame 1.
                var left = (time * 1000).toLong().mod(loopMs)
                val durations = source.frameDurations
                // Stops at the last frame; empty durations give loopMs 0 and so frame 0.
                while (frame < durations.size - 1 && left >= durations[frame]) {
                    left -= durations[frame]
                    frame++
                }
            }
            // shownFrame starts at -1, so the first draw always uploads.
            if (frame != shownFrame) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                source.seekFrame(frame)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                shownFrame = frame
            }
        }

        override fun release() {
            source.release()
            super.release()
        }
    }
}
