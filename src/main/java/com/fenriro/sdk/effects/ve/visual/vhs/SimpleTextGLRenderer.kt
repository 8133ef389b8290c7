/*
 * Draws strings of fixed-size glyphs from a 102-layer font texture array with GL ES 3.0, without
 * vertex buffers. The vertex shader builds six vertices per glyph from gl_VertexID and a uniform
 * array of packed ints, and the fragment shader blends a fixed light gray using the glyph's
 * coverage as alpha. The constructor compiles the program, looks up its uniforms and uploads the
 * font asset, so a current GL ES 3 context is required. After that, renderToCurrentFramebuffer can
 * be called any number of times until release frees the program and texture.
 */
package com.fenriro.sdk.effects.ve.visual.vhs

import android.content.res.AssetManager
import android.opengl.GLES20.*
import android.opengl.GLES30.GL_R8
import android.opengl.GLES30.GL_RED
import android.opengl.GLES30.GL_TEXTURE_2D_ARRAY
import android.opengl.GLES30.GL_TEXTURE_BASE_LEVEL
import android.opengl.GLES30.GL_TEXTURE_MAX_LEVEL
import android.opengl.GLES30.glTexStorage3D
import android.opengl.GLES30.glTexSubImage3D
import app.audio.mixer.Releasable
import gl.GlUtils.createProgram
import gl.GlUtils.deletePrograms
import gl.GlUtils.deleteTexture
import app.media.util.AppUtils.readAssetToBuffer

class SimpleTextGLRenderer(assets: AssetManager) : Releasable {
    /**
     * The vertex shader decodes each int in text as follows: the character code is in bits 0-7,
     * the grid column in bits 8-15, and the row starts at bit 16. The glyph's layer is the
     * character code minus 0x20, and the uniform array holds 64 entries.
     */
    private val vertex = """#version 300 es

    uniform int text[64];
    uniform vec4 view;
    out vec3 var_uvw;

    const vec2[] vpos = vec2[](
        vec2(0.0, 0.0), vec2(0.0, 1.0), vec2(1.0, 0.0),
        vec2(1.0, 0.0), vec2(0.0, 1.0), vec2(1.0, 1.0));

    void main()
    {
        int quad_idx = gl_VertexID / 6;
        int v_idx = gl_VertexID % 6;

        int q = text[quad_idx];

        vec2 v = vpos[v_idx];
        int screen_x = (q >> 8) & 0xff;
        int screen_y = q >> 16;

        gl_Position = vec4((vec2(screen_x, screen_y) + v) * view.xy + view.zw, 0.0, 1.0);
        gl_Position.y = -gl_Position.y;

        int ch = (q & 0xff) - 0x20;
        var_uvw = vec3(v, float(ch));
    }
"""
    private val fragment = """#version 300 es
    precision lowp float;
    precision lowp sampler2DArray;
    
    layout(location = 0) out vec4 F;
    uniform sampler2DArray font;
    in vec3 var_uvw;
    
    void main()
    {
        F = vec4(0.9, 0.9, 0.9, texture(font, var_uvw).x);
    }
"""
    private val fontTextures = intArrayOf(-1)
    private val program: Int = createProgram(vertex, fragment)
    private val textULocation: Int
    private val viewULocation: Int
    private val fontTextureLocation: Int

    override fun release() {
        deletePrograms(program)
        deleteTexture(fontTextures[0])
    }

    fun renderToCurrentFramebuffer(width: Int, height: Int, text: IntArray) {
        glUseProgram(program)
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D_ARRAY, fontTextures[0])
        glUniform1i(fontTextureLocation, 0)
        glUniform1iv(textULocation, text.size, text, 0)
        // Here width and height are grid sizes in cells, not pixels. With a width of 40, column 0
        // maps to clip x -1 and column 40 to +1. Row 0 maps to y 1, which the shader negates to
        // -1.
        glUniform4f(viewULocation, 2.0f / width, -2.0f / height, -1.0f, 1.0f)
        // These cull, depth and blend settings stay changed after the call returns.
        glDisable(GL_CULL_FACE)
        glDisable(GL_DEPTH_TEST)
        glDepthMask(false)
        glEnable(GL_BLEND)
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
        // Each packed int gets six vertices, and no attribute arrays are read.
        glDrawArrays(GL_TRIANGLES, 0, text.size * 6)
    }

    init {
        textULocation = glGetUniformLocation(program, "text")
        viewULocation = glGetUniformLocation(program, "view")
        fontTextureLocation = glGetUniformLocation(program, "font")
        val buffer = readAssetToBuffer(assets, "bnb-resources/visual/fontData.bin")
        glGenTextures(1, fontTextures, 0)
        glBindTexture(GL_TEXTURE_2D_ARRAY, fontTextures[0])
        // This allocates one level of 12x18 single-byte texels across 102 layers, so the asset
        // must supply 22032 bytes. The base and max level are pinned to 0 to match that single
        // level.
        glTexStorage3D(GL_TEXTURE_2D_ARRAY, 1, GL_R8, 12, 18, 102)
        glTexParameteri(GL_TEXTURE_2D_ARRAY, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D_ARRAY, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D_ARRAY, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D_ARRAY, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D_ARRAY, GL_TEXTURE_BASE_LEVEL, 0)
        glTexParameteri(GL_TEXTURE_2D_ARRAY, GL_TEXTURE_MAX_LEVEL, 0)
        glTexSubImage3D(
            GL_TEXTURE_2D_ARRAY, 0, 0, 0, 0, 12, 18, 102,
            GL_RED, GL_UNSIGNED_BYTE, buffer
        )
        glBindTexture(GL_TEXTURE_2D_ARRAY, 0)
    }
}
