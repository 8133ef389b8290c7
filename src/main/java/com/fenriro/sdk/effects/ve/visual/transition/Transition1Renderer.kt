/*
 * Plays a pre-baked skinned mesh animation textured with the source frame. Its ES 3.0 program
 * moves each vertex by a per-frame bone matrix read from a half-float texture and projects it with
 * a fixed perspective. The constructor compiles the program and uploads the vertex, index and
 * animation assets once. render draws the mesh into a private framebuffer with depth testing, then
 * blits the colour to the target, and release frees these GL objects. Every call needs a current
 * context in which these objects exist.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.content.res.AssetManager
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import gl.Framebuffer
import gl.GlUtils
import app.media.util.AppUtils
import java.nio.Buffer
import java.nio.FloatBuffer

internal class Transition1Renderer(assets: AssetManager, drawSize: Size) : EffectRenderer {

    private val renderWidth: Int
    private val renderHeight: Int
    private val program: Int
    private val srcTexLoc: Int
    private val animTexLoc: Int
    private val frameULoc: Int

    /**
     * glGen* calls write their generated names into these one-slot arrays, which hold -1 until
     * then.
     */
    private val vertexBuffers = intArrayOf(-1)
    private val indexBuffers = intArrayOf(-1)
    private val vertexArrays = intArrayOf(-1)
    private val animTex = intArrayOf(-1)

    private val attribPosBoneLoc: Int
    private var attribTexCoordLoc: Int
    private val fbo: gl.Framebuffer

    init {
        renderWidth = drawSize.width
        renderHeight = drawSize.height

        // Row u_frame of u_anim holds the pose. The bone index in w owns texels 3w to 3w+2, which
        // act as rows of a 3x4 affine matrix applied to (xyz, 1). The mesh is then moved 200 units
        // back and projected with a fixed frustum: near 100, far 300, 43.623 degree vertical
        // field, 9:16 aspect. v is flipped for sampling.
        program = gl.GlUtils.createProgram(
            """#version 300 es

    precision mediump sampler2D;
    precision highp float;

    layout(location = 0) in vec4 attrib_pos_bone;
    layout(location = 1) in vec2 attrib_tex_coord;

    uniform sampler2D u_anim;
    uniform int u_frame;

    out vec2 var_uv;

    mat3x4 get_bone(int bone_idx, int y)
    {
        int b = bone_idx * 3;
        mat3x4 m = mat3x4(
            texelFetch(u_anim, ivec2(b, y), 0),
            texelFetch(u_anim, ivec2(b + 1, y), 0),
            texelFetch(u_anim, ivec2(b + 2, y), 0));
        return m;
    }

    void main()
    {
        mat3x4 m = get_bone(int(attrib_pos_bone.w), u_frame);
        vec3 vpos = attrib_pos_bone.xyz;

        vpos = vec4(vpos, 1.0) * m;
        vpos.z -= 200.0;

        const float aspect = 9.0 / 16.0;
        const float N = 100.0;
        const float F = 300.0;
        const float FOV = radians(43.623 * 0.5);
        const float A = -(F + N) / (F - N);
        const float B = -2.0 * F * N / (F - N);

        float xymax = N * tan(FOV);
        float ymin = -xymax;
        float xmin = -xymax;

        float width = xymax - xmin;
        float height = xymax - ymin;

        float depth = F - N;

        float w = 2.0 * N / width;
        w = w / aspect;
        float h = 2.0 * N / height;

        mat4 mm = mat4(0.0);
        mm[0][0] = w;

        mm[1][1] = h;

        mm[2][2] = A;
        mm[2][3] = -1.0;

        mm[3][2] = B;

        vec4 pos = vec4(vpos.xyz, 1.0);
        pos = mm * pos;
        gl_Position = pos;

        var_uv = vec2(attrib_tex_coord.x, 1.0 - attrib_tex_coord.y);
    }
""",
            """#version 300 es
    precision lowp float;
    precision lowp sampler2D;

    in vec2 var_uv;

    out vec4 frag_color;

    uniform sampler2D source_image;

    void main()
    {
        frag_color = texture(source_image, var_uv);
    }
"""
        );

        srcTexLoc = GLES20.glGetUniformLocation(program, "source_image")
        animTexLoc = GLES20.glGetUniformLocation(program, "u_anim")
        frameULoc = GLES20.glGetUniformLocation(program, "u_frame")

        attribPosBoneLoc = GLES20.glGetAttribLocation(program, "attrib_pos_bone")
        attribTexCoordLoc = GLES20.glGetAttribLocation(program, "attrib_tex_coord")

        // The sizes of these bundled assets must match the texture dimensions and the index count
        // that render draws.
        val animData = AppUtils.readAssetToBuffer(assets, "bnb-resources/visual/transitionAnim.bin")
        val indexData: Buffer = AppUtils.readAssetToBuffer(assets, "bnb-resources/visual/transitionIndices.bin")
        val vertexData: Buffer = AppUtils.readAssetToBuffer(assets, "bnb-resources/visual/transitionVertices.bin")

        GLES20.glGenBuffers(vertexBuffers.size, vertexBuffers, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity(), vertexData, GLES20.GL_STATIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        GLES20.glGenBuffers(indexBuffers.size, indexBuffers, 0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffers[0])
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity(), indexData, GLES20.GL_STATIC_DRAW)

        // The VAO records the enabled attributes, their pointers into the vertex buffer and the
        // element buffer binding, so render only has to bind it.
        GLES30.glGenVertexArrays(vertexArrays.size, vertexArrays, 0)
        GLES30.glBindVertexArray(vertexArrays[0])
        GLES20.glEnableVertexAttribArray(attribPosBoneLoc)
        GLES20.glEnableVertexAttribArray(attribTexCoordLoc)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers[0])
        // Each vertex is 24 bytes: four floats of position plus bone index, then two floats of
        // texture coordinate at byte 16.
        GLES20.glVertexAttribPointer(attribPosBoneLoc, 4, GLES20.GL_FLOAT, false, 24, 0)
        GLES20.glVertexAttribPointer(attribTexCoordLoc, 2, GLES20.GL_FLOAT, false, 24, 16)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffers[0])
        // The VAO is unbound before the element buffer is reset to 0. The reverse order would
        // clear the element binding stored in the VAO.
        GLES30.glBindVertexArray(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

        GLES20.glGenTextures(animTex.size, animTex, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, animTex[0])
        // Immutable single-level storage, 54 bones times 3 texels across and 80 rows, one row per
        // animation frame. Base and max level 0 match that one level.
        GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, GLES30.GL_RGBA16F, 54 * 3, 80)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_BASE_LEVEL, 0)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 0)
        // Reads 162 x 80 texels x 4 half-floats x 2 bytes = 103680 bytes from the animation
        // buffer.
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 54 * 3, 80, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT, animData)

        // Offscreen target of the draw size, which render clears and draws into before copying
        // out.
        fbo = gl.Framebuffer.create(renderWidth, renderHeight, true)
    }

    override fun release() {
        fbo.release()
        gl.GlUtils.deletePrograms(program)

        GlUtils.deleteTexture(animTex[0])
        gl.GlUtils.deleteBuffers(vertexBuffers[0], indexBuffers[0])
        // Only delete the vertex array if it was actually generated
        val vertexArray = vertexArrays[0]
        if (vertexArray >= 0) {
            GLES30.glDeleteVertexArrays(1, intArrayOf(vertexArray), 0)
        }
    }

    override fun render(sourceTexture: Int, targetFramebuffer: Int, buffer: FloatBuffer, time: Float, extra: Float) {
        // Culling is off, so triangles of either winding are drawn. Depth testing with writes
        // sorts overlapping parts of the mesh, and with blending off each fragment replaces what
        // was there.
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthMask(true)
        GLES20.glDisable(GLES20.GL_BLEND)

        GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, fbo.framebufferId)
        GLES20.glViewport(0, 0, renderWidth, renderHeight)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        GLES20.glUseProgram(program)

        // Time is taken as 30 frames per second and wraps to rows 0 to 78. For example, time 3.0
        // gives round(90) % 79 = row 11.
        val frame = Math.round(30f * time) % 79
        GLES20.glUniform1i(frameULoc, frame)

        // The bone texture and the source frame are bound with first arguments 0 and 1. The vertex
        // shader fetches bones from u_anim, and the fragment shader samples source_image.
        GlUtils.bindTexture(0, animTexLoc, animTex[0], false)
        GlUtils.bindTexture(1, srcTexLoc, sourceTexture, false)

        GLES30.glBindVertexArray(vertexArrays[0])
        // 1404 unsigned-short indices draw 468 triangles from the element buffer stored in the
        // VAO.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 1404, GLES20.GL_UNSIGNED_SHORT, 0)
        GLES30.glBindVertexArray(0)

        GLES20.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, fbo.framebufferId)
        GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, targetFramebuffer)

        // Only colour is copied, one-to-one at the draw size, so the offscreen depth buffer never
        // reaches the target.
        GLES30.glBlitFramebuffer(
            0,
            0,
            renderWidth,
            renderHeight,
            0,
            0,
            renderWidth,
            renderHeight,
            GLES20.GL_COLOR_BUFFER_BIT,
            GLES20.GL_NEAREST
        )

        GLES20.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, targetFramebuffer)
        GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, targetFramebuffer)
        GLES20.glUseProgram(0)
    }
}
