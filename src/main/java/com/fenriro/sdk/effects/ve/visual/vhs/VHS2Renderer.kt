/*
 * Renders a VHS look in two passes. Each frame, the input texture is copied into an offscreen
 * framebuffer sized to drawSize. Text overlays are then drawn onto it through SimpleTextGLRenderer
 * on a grid of symbolsWidth by symbolsHeight cells. Finally the VHS fragment shader runs from that
 * framebuffer's texture into the output framebuffer. Constant labels are packed once at
 * construction, while the timecode and clock lines are rebuilt into the reused varText list on
 * every render.
 */
package com.fenriro.sdk.effects.ve.visual.vhs

import android.content.res.AssetManager
import android.opengl.GLES20.*
import android.util.Size
import com.fenriro.sdk.core.effects.BaseRenderer
import com.fenriro.sdk.core.effects.EffectRenderer
import gl.Framebuffer
import gl.GlUtils.bindFramebufferWithSize as bindFramebufferWithViewport
import gl.GlUtils.bindTexture as bindSampler
import gl.GlUtils.bindTextureCoordBuffer as bindTexCoordBuffer
import gl.GlUtils.bindVertexBuffer
import gl.GlUtils.checkGlError as createErrorTag
import gl.GlUtils.createProgram
import gl.GlUtils.createVertexBuffers as createVbo
import gl.GlUtils.deletePrograms
import gl.GlUtils.disableAttribs as disableVertexAttribs
import java.nio.FloatBuffer
import java.util.Date
import java.util.Locale

internal class VHS2Renderer(assets: AssetManager, drawSize: Size) : EffectRenderer {
    private val rW = drawSize.width
    private val rH = drawSize.height
    private val progCopy = createProgram(vertex_common, fragment_copy_input)
    private val progCopyPosition = glGetAttribLocation(progCopy, "position")
    private val progTextureCoord = glGetAttribLocation(progCopy, "texCoord")
    private val progSampler = glGetUniformLocation(progCopy, "iChannel0")
    private val progEffect = createProgram(vertex_common, fragment_effect_vhs2)
    private val progEffectPosition = glGetAttribLocation(progEffect, "position")
    private val progEffectTextureCoord = glGetAttribLocation(progEffect, "texCoord")
    private val progEffectSampler = glGetUniformLocation(progEffect, "iChannel0")
    private val progEffectTime = glGetUniformLocation(progEffect, "iTime")

    private val renderText: SimpleTextGLRenderer = SimpleTextGLRenderer(assets)
    private val fbo: Framebuffer = Framebuffer.create(rW, rH)
    private val error = createErrorTag("VHS2Renderer")

    private val symbolsSize = getSymbolsSize(rW, rH)
    private val symbolsWidth = symbolsSize.width
    private val symbolsHeight = symbolsSize.height
    private val varText = mutableListOf<Int>()
    private val constText = getConstVHS2Text(symbolsWidth)

    private val vbo = createVbo(BaseRenderer.RECTANGLE_VERTEX, BaseRenderer.RECTANGLE_TEXTURE_UV)

    /**
     * A single Date feeds both lines, so the time and date come from the same instant. The date
     * goes on the row below the time and is uppercased with English rules.
     */
    private fun printDateTime(x: Int, y: Int, list: MutableList<Int>) {
        val date = Date()
        val time = FORMAT_TIME.format(date)
        print(time, x, y, list)
        val data = FORMAT_DATE.format(date).uppercase(Locale.ENGLISH)
        print(data, x, y + 1, list)
    }

    /**
     * The timecode wraps every hour and counts 30 frames per second. For example, 75.5 s gives
     * 75500 ms, which is 1 minute, 15 seconds and 500 * 30 / 1000 = 15 frames, printed as
     * 01:15:15.
     */
    private fun printVideoTime(seconds: Float, x: Int, y: Int, list: MutableList<Int>) {
        val timeMS = (seconds * 1000).toInt() % 3_600_000
        val minutes = timeMS / 60_000
        val secondsLeft = (timeMS % 60_000) / 1_000
        val frames = (timeMS % 1_000) * 30 / 1_000
        val time = String.format(Locale.US, "%02d:%02d:%02d", minutes, secondsLeft, frames)
        print(time, x, y, list)
    }

    /**
     * Frees both programs, the two buffers in vbo, the text renderer's GL objects and the
     * offscreen framebuffer.
     */
    override fun release() {
        deletePrograms(progEffect, progCopy)
        glDeleteBuffers(vbo.size, vbo, 0)
        renderText.release()
        fbo.release()
    }

    override fun render(
        inputTexture: Int,
        outputFramebuffer: Int,
        buffer: FloatBuffer,
        time: Float,
        videoTime: Float
    ) {
        bindFramebufferWithViewport(fbo.framebufferId, rW, rH)
        glUseProgram(progCopy)
        bindVertexBuffer(vbo[0], progCopyPosition)
        bindTexCoordBuffer(vbo[1], progTextureCoord)
        bindSampler(0, progSampler, inputTexture, false)
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        disableVertexAttribs(progCopyPosition, progTextureCoord)

        // The list is cleared each frame so that only this frame's timecode (row 5) and clock
        // (rows symbolsHeight-6 and symbolsHeight-5) are drawn.
        varText.clear()
        printVideoTime(videoTime, 1, 5, varText)
        printDateTime(1, symbolsHeight-6, varText)

        // Text is drawn while fbo is still bound, so the VHS pass distorts it along with the
        // image. The two lists go in separate calls because each call uploads its own array into
        // the 64-entry uniform.
        renderText.renderToCurrentFramebuffer(symbolsWidth, symbolsHeight, constText)
        renderText.renderToCurrentFramebuffer(symbolsWidth, symbolsHeight, varText.toIntArray())
        bindFramebufferWithViewport(outputFramebuffer, rW, rH)
        glUseProgram(progEffect)
        bindVertexBuffer(vbo[0], progEffectPosition)
        bindTexCoordBuffer(vbo[1], progEffectTextureCoord)
        bindSampler(0, progEffectSampler, fbo.textureId, false)
        glUniform1f(progEffectTime, time)
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        disableVertexAttribs(progEffectPosition, progEffectTextureCoord)
    }
}
