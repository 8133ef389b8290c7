package app.blur

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Size
import com.fenriro.sdk.core.effects.BaseRenderer
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.RenderParamsProvider
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.effects.ve.blur.MaskReloader
import gl.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.UUID

/**
 * The editor's blur: pixelates the frame where mask is opaque, in squares of squareSize pixels
 * (drawable type 6, which the effects drawer runs before the other overlays). The mask has the
 * frame's size; sessions store this class's simple name and the editor restores blurs by it.
 */
class BlurEffectDrawable(
    private val uuid: UUID,
    private val mask: Bitmap,
    private val rect: RectParams,
    private val squareSize: Int
) : VisualEffectDrawable, MaskReloader {

    /** Counts the mask's redraws; each renderer uploads the mask again when it has changed. */
    @Volatile
    private var maskVersion = 0

    override fun e() {
        maskVersion++
    }

    override fun getUuid(): UUID = uuid

    override fun getType(): Int = 6

    override fun getCacheKey(): String = uuid.toString()

    override fun getRenderParamsProvider(): RenderParamsProvider = rect

    override fun createEffectRenderer(drawSize: Size): EffectRenderer = PixelationRenderer(mask, squareSize, drawSize) { maskVersion }
}

/**
 * Draws the input frame, each point replaced by the centre of its square where the mask is set
 * (mixed by the mask's alpha). Needs a current GL context from construction to release.
 */
private class PixelationRenderer(
    private val mask: Bitmap,
    private val squareSize: Int,
    private val drawSize: Size,
    private val maskVersion: () -> Int
) : EffectRenderer {

    private val maskTexture = GlUtils.createTexture()
    private val program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
    private val positionLocation = GLES20.glGetAttribLocation(program, "position")
    private val texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord")
    private val samplerLocation = GLES20.glGetUniformLocation(program, "sampler")
    private val maskLocation = GLES20.glGetUniformLocation(program, "mask")
    private val cellLocation = GLES20.glGetUniformLocation(program, "cell")
    private val vertices = floatBuffer(BaseRenderer.RECTANGLE_VERTEX)
    private val texCoords = floatBuffer(BaseRenderer.RECTANGLE_TEXTURE_UV)

    private var uploadedVersion = maskVersion()

    init {
        uploadMask()
    }

    private fun uploadMask() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mask, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    override fun render(inputTexture: Int, outputFramebuffer: Int, params: FloatBuffer?, time: Float, deltaTime: Float) {
        val version = maskVersion()
        if (version != uploadedVersion) {
            // The editor redrew the mask bitmap in place (MaskReloader.e).
            uploadMask()
            uploadedVersion = version
        }
        GLES20.glUseProgram(program)
        GLES20.glDisable(GLES20.GL_BLEND)
        GLES20.glUniform2f(
            cellLocation,
            squareSize.coerceAtLeast(1).toFloat() / drawSize.width,
            squareSize.coerceAtLeast(1).toFloat() / drawSize.height
        )
        vertices.position(0)
        texCoords.position(0)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GlUtils.bindTexture(0, samplerLocation, inputTexture, false)
        GlUtils.bindTexture(1, maskLocation, maskTexture, false)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
        GLES20.glUseProgram(0)
    }

    override fun release() {
        GLES20.glDeleteProgram(program)
        GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
    }
}

private fun floatBuffer(values: FloatArray): FloatBuffer =
    ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(values)

private const val VERTEX_SHADER = """
attribute vec4 position;
attribute vec2 texCoord;
varying vec2 uv;
void main() {
gl_Position = position;
uv = texCoord;
}
"""

// The mask bitmap's first row is the frame's top, while uv.y grows upwards.
private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D sampler;
uniform sampler2D mask;
uniform vec2 cell;
varying vec2 uv;
void main() {
vec2 cellCentre = (floor(uv / cell) + 0.5) * cell;
float amount = texture2D(mask, vec2(uv.x, 1.0 - uv.y)).a;
gl_FragColor = mix(texture2D(sampler, uv), texture2D(sampler, cellCentre), amount);
}
"""
