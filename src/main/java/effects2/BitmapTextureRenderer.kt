package effects2

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Size
import com.fenriro.sdk.core.effects.BaseRenderer
import com.fenriro.sdk.core.effects.EffectRenderer
import gl.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a picture over the frame. The render params are its four corners in pixels of drawSize,
 * y down: top-left, top-right, bottom-left, bottom-right (as RectParams holds them). In a chain
 * pass (inputTexture not 0) the input frame is copied first; in the overlay pass it is drawn alone
 * with blending. Needs a current GL context from construction to release.
 */
open class BitmapTextureRenderer protected constructor(private val drawSize: Size) : EffectRenderer {

    constructor(bitmap: Bitmap, drawSize: Size) : this(drawSize) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * The picture's texture, linear filtered and clamped; subclasses fill it.
     */
    protected val textureId: Int = GlUtils.createTexture()

    private val program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
    private val positionLocation = GLES20.glGetAttribLocation(program, "position")
    private val texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord")
    private val samplerLocation = GLES20.glGetUniformLocation(program, "sampler")
    private val fullScreen = floatBuffer(BaseRenderer.RECTANGLE_VERTEX.size).put(BaseRenderer.RECTANGLE_VERTEX)
    private val corners = floatBuffer(12)
    private val texCoords = floatBuffer(8).put(BaseRenderer.RECTANGLE_TEXTURE_UV)
    private val pictureTexCoords = floatBuffer(8).put(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

    /**
     * Called before each draw with the render time in seconds, so animated pictures can move on.
     */
    protected open fun updateTexture(time: Float) {}

    override fun render(inputTexture: Int, outputFramebuffer: Int, params: FloatBuffer?, time: Float, deltaTime: Float) {
        GLES20.glUseProgram(program)
        if (inputTexture != 0) {
            GLES20.glDisable(GLES20.GL_BLEND)
            draw(inputTexture, fullScreen, texCoords)
        }
        if (params != null && params.remaining() >= 8) {
            updateTexture(time)
            // Pixel corners to clip space: x 0..width to -1..1, y 0..height to 1..-1.
            corners.clear()
            for (i in 0 until 4) {
                val x = params.get(params.position() + i * 2)
                val y = params.get(params.position() + i * 2 + 1)
                corners.put(2f * x / drawSize.width - 1f).put(1f - 2f * y / drawSize.height).put(0f)
            }
            GLES20.glEnable(GLES20.GL_BLEND)
            // GLUtils uploads bitmaps premultiplied.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            draw(textureId, corners, pictureTexCoords)
            GLES20.glDisable(GLES20.GL_BLEND)
        }
        GLES20.glUseProgram(0)
    }

    private fun draw(texture: Int, vertices: FloatBuffer, uv: FloatBuffer) {
        vertices.position(0)
        uv.position(0)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, uv)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GlUtils.bindTexture(0, samplerLocation, texture, false)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
    }

    override fun release() {
        GLES20.glDeleteProgram(program)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    private companion object {
        fun floatBuffer(size: Int): FloatBuffer =
            ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

        const val VERTEX_SHADER = """
attribute vec4 position;
attribute vec2 texCoord;
varying vec2 uv;
void main() {
    gl_Position = position;
    uv = texCoord;
}
"""
        const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D sampler;
varying vec2 uv;
void main() {
    gl_FragColor = texture2D(sampler, uv);
}
"""
    }
}
