/*
 * Renders the DV-cam look in two passes. First, the input texture is copied into a private
 * framebuffer of the draw size, and the text renderer draws the fixed glyph list and the current
 * video time on top of it. Then the effect shader reads that framebuffer's texture and writes to
 * the output framebuffer, driven by time. Every GL object is created in field initializers, so
 * construction needs a current GL context. release frees the programs, vertex buffers, text
 * renderer and framebuffer.
 */
package com.fenriro.sdk.effects.ve.visual.vhs

import android.content.res.AssetManager
import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.BaseRenderer
import com.fenriro.sdk.core.effects.EffectRenderer
import gl.Framebuffer
import gl.GlUtils
import java.nio.FloatBuffer

class DVCamRenderer(assets: AssetManager, drawSize: Size) : EffectRenderer {
    private val rW = drawSize.width               // resolution
    private val rH = drawSize.height
    private val progCopy = GlUtils.createProgram(
        vertex_common,
        fragment_copy_input
    )
    private val progCopyPosition = GLES20.glGetAttribLocation(progCopy, "position")
    private val progCopyTextureCoord = GLES20.glGetAttribLocation(progCopy, "texCoord")
    private val progCopySampler = GLES20.glGetUniformLocation(progCopy, "iChannel0")

    private val progEffect = GlUtils.createProgram(
        vertex_common,
        fragment_effect_dvcam
    )
    private val progEffectPosition = GLES20.glGetAttribLocation(progEffect, "position")
    private val progEffectTextureCoord = GLES20.glGetAttribLocation(progEffect, "texCoord")
    private val progEffectSampler = GLES20.glGetUniformLocation(progEffect, "iChannel0")
    private val progEffectTime = GLES20.glGetUniformLocation(progEffect, "iTime")
    private val renderText = SimpleTextGLRenderer(assets) // Text renderer
    private val fbo = Framebuffer.create(rW, rH)   // Frame buffer object
    private val error = GlUtils.checkGlError("DVCamRenderer")
    private val symbolsSize = getSymbolsSize(rW, rH)
    private val symbolsWidth = symbolsSize.width
    private val symbolsHeight = symbolsSize.height
    /**
     * This list is reused each frame; render clears it before adding the time.
     */
    private val varText = ArrayList<Int>()
    /**
     * Built once, because it depends only on the grid size.
     */
    private val constText: IntArray = getConstText(symbolsWidth, symbolsHeight)
    private val vbo = GlUtils.createVertexBuffers(BaseRenderer.RECTANGLE_VERTEX, BaseRenderer.RECTANGLE_TEXTURE_UV)

    /**
     * Print current video time
     */
    private fun printVideoTime(timeSeconds: Float, startX: Int, row: Int, list: MutableList<Int>) {
        // Splits the milliseconds into hours (mod 100), minutes, seconds and frames at 30 per
        // second; for example, 3723.5 s gives 1, 2, 3 and 15.
        val timeLeftMsec = (1000.0f * timeSeconds).toInt()
        val h = timeLeftMsec / 3600000 % 100
        val m = timeLeftMsec % 3600000 / 60000
        val s = timeLeftMsec % 60000 / 1000
        val f = timeLeftMsec % 1000 * 30 / 1000
        print(String.format("", h, m, s, f), startX, row, list)
    }

    override fun render(
        inputTexture: Int,
        outputFramebuffer: Int,
        buffer: FloatBuffer,
        time: Float,
        videoTime: Float
    ) {
        // Pass one targets the private framebuffer at the draw size.
        GlUtils.bindFramebufferWithSize(fbo.framebufferId, rW, rH)

        GLES20.glUseProgram(progCopy)

        GlUtils.bindVertexBuffer(vbo[0], progCopyPosition)
        GlUtils.bindTextureCoordBuffer(vbo[1], progCopyTextureCoord)
        GlUtils.bindTexture(0, progCopySampler, inputTexture, false)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GlUtils.disableAttribs(progCopyPosition, progCopyTextureCoord)

        // The text lands on top of the copied frame, so the effect pass below also distorts and
        // vignettes it.
        varText.clear()
        printVideoTime(videoTime, symbolsWidth - 13, 2, varText)
        renderText.renderToCurrentFramebuffer(symbolsWidth, symbolsHeight, constText)
        renderText.renderToCurrentFramebuffer(symbolsWidth, symbolsHeight, varText.toIntArray())

        // Pass two: the effect shader samples the composited framebuffer texture into the caller's
        // framebuffer.
        GlUtils.bindFramebufferWithSize(outputFramebuffer, rW, rH)

        GLES20.glUseProgram(progEffect)

        GlUtils.bindVertexBuffer(vbo[0], progEffectPosition)
        GlUtils.bindTextureCoordBuffer(vbo[1], progEffectTextureCoord)
        GlUtils.bindTexture(0, progEffectSampler, fbo.textureId, false)
        GLES20.glUniform1f(progEffectTime, time)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GlUtils.disableAttribs(progEffectPosition, progEffectTextureCoord)
    }

    override fun release() {
        GlUtils.deletePrograms(progEffect, progCopy)
        GLES20.glDeleteBuffers(vbo.size, vbo, 0)
        renderText.release()
        fbo.release()
    }

}
