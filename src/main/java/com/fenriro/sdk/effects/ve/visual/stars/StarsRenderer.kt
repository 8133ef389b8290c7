/*
 * Adds warm streaks around bright, isolated points of the source frame in three stages. A
 * threshold pass marks such points in a quarter-size framebuffer. A filter pass then ping-pongs
 * numPasses times between two same-size framebuffers, spreading the marks along rotated
 * directions. Finally, an apply pass adds the tinted streaks onto the source at full size in
 * targetFramebuffer. Every GL object is created in the constructor and freed by release, so both
 * need a current GL context.
 */
package com.fenriro.sdk.effects.ve.visual.stars

import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TRIANGLES
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES20.glActiveTexture
import android.opengl.GLES20.glBindFramebuffer
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glDrawArrays
import android.opengl.GLES20.glGetAttribLocation
import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glUniform1f
import android.opengl.GLES20.glUniform1i
import android.opengl.GLES20.glUniform3f
import android.opengl.GLES20.glUseProgram
import android.opengl.GLES20.glViewport
import android.opengl.GLES30.GL_DRAW_FRAMEBUFFER
import android.util.Size
import com.fenriro.sdk.core.effects.BaseRenderer
import com.fenriro.sdk.core.effects.EffectRenderer
import gl.Framebuffer
import gl.GlUtils
import java.nio.FloatBuffer

class StarsRenderer(drawSize: Size) : EffectRenderer {

    /**
     * Full output size; the apply pass takes its viewport from these.
     */
    private val rW = drawSize.width
    private val rH = drawSize.height

    /**
     * Threshold and blur run at rW / 4 by rH / 4 with integer division, so 1080 by 1920 becomes
     * 270 by 480.
     */
    private val downscale = 4

    /**
     * u_pass indexes a four-entry kernel scale table, so the count must stay at most 4. An even
     * count leaves the last result in firstFBO.
     */
    private val numPasses = 4

    /**
     * Luma uses weights 0.299, 0.587 and 0.114, and the neighbors sit 0.03 UV away. For a center
     * luma of 0.9 with left and right neighbors at 0.3, both differences are 0.6, so the output is
     * white. Any other pixel gets transparent black.
     */
    private val progThreshold = GlUtils.createProgram(
        /* language=GLSL 3.0*/ """#version 300 es

    in vec3 position;
    out vec2 var_uv;
    void main()
    {
        
        gl_Position = vec4(position, 1.0);
        var_uv = gl_Position.xy * 0.5 + 0.5;
    }
""",
        /* language=GLSL 3.0*/ """#version 300 es
    precision lowp float;
    layout(location = 0) out vec4 F;
    
    uniform sampler2D source_texture;
    uniform float u_threshold;
    
    in vec2 var_uv;

    void main()
    {
        vec2 offset = vec2(0.03, 0.0);
        vec3 intensity = vec3(0.299, 0.587, 0.114);
        
        vec3 c = texture(source_texture, var_uv).rgb;
        vec3 c1 = texture(source_texture, var_uv + offset).rgb;
        vec3 c2 = texture(source_texture, var_uv - offset).rgb;
        vec3 c3 = texture(source_texture, var_uv + offset.yx).rgb;
        vec3 c4 = texture(source_texture, var_uv - offset.yx).rgb;
        
        float i = dot(c, intensity);
        float i1 = dot(c1, intensity);
        float i2 = dot(c2, intensity);
        float i3 = dot(c3, intensity);
        float i4 = dot(c4, intensity);

        float d1 = i - i1;
        float d2 = i - i2;
        float d3 = i - i3;
        float d4 = i - i4;

        const float thr = 0.5;
        vec4 color = vec4(0.0);
        if ((d1 > thr && d2 > thr) || (d3 > thr && d4 > thr)) {
            color = vec4(1.0);
        }

        F = color;
    }
 """
    )

    private val progThresholdPosition = glGetAttribLocation(progThreshold, "position")

    private val progThresholdSampler = glGetUniformLocation(progThreshold, "source_texture")
    private val progThresholdTreshold = glGetUniformLocation(progThreshold, "u_threshold")


    /**
     * The vertex shader draws one oversized triangle from gl_VertexID and sets a 30-degree
     * direction scaled by 1.3 to the power u_pass. The fragment shader weights the center 0.405
     * and takes two taps per channel: red along the direction, green rotated 90 degrees, blue
     * opposite and alpha rotated −90 degrees. The taps sit about 1.59 and 3.70 texels out, times
     * the scale. Per channel the weights sum to about 0.80, and the result is multiplied by 1.3.
     */
    private val progFilter = GlUtils.createProgram(
        /* language=GLSL 3.0*/ """#version 300 es
    precision highp int;
    uniform int u_pass;

    out vec4 var_uv_off;

    void main()
    {
        const vec2 verts[3] = vec2[](vec2(-1.0, -1.0), vec2(3.0, -1.0), vec2(-1.0, 3.0));
        vec2 v = verts[gl_VertexID];
        gl_Position = vec4(v, 0.0, 1.0);
        vec2 uv = v * 0.5 + 0.5;


        const float kernel_scales[] = float[](1.0, 1.3, 1.3 * 1.3, 1.3 * 1.3 * 1.3);
        float angle = radians(30.0);
        mat2 rot = mat2(cos(angle), sin(angle), -sin(angle), cos(angle));
        var_uv_off = vec4(uv, vec2(cos(angle), sin(angle)) * kernel_scales[u_pass]);
        
        //var_uv_off = vec4(uv, uv);
    }
""",
        """#version 300 es
    precision highp int;
    precision highp float;

    layout(location = 0) out vec4 F;
    in vec4 var_uv_off;

    uniform sampler2D threshold_texture;
    uniform int u_pass;

    void main()
    {
        vec2 uv = var_uv_off.xy;
        vec2 d = var_uv_off.zw;

        const float s0 = 2.0 * 0.20236;
        const float s1 = 0.124009 + 0.179044;
        const float s2 = 0.028532 + 0.067234;

        float o1 = 1.0 + 0.179044 / s1;
        float o2 = 3.0 + 0.067234 / s2;

        vec4 c = s0 * texture(threshold_texture, uv);

        vec2 px_size = 1.0 / vec2(textureSize(threshold_texture, 0));

        vec2 uv_off = d * o1;
        c += s1 * vec4(
                texture(threshold_texture, uv + px_size * uv_off).x,
                texture(threshold_texture, uv + px_size * vec2(-uv_off.y, uv_off.x)).y,
                texture(threshold_texture, uv - px_size * uv_off).z,
                texture(threshold_texture, uv + px_size * vec2(uv_off.y, -uv_off.x)).w);

        uv_off = d * o2;
        c += s2 * vec4(
               texture(threshold_texture, uv + px_size * uv_off).x,
               texture(threshold_texture, uv + px_size * vec2(-uv_off.y, uv_off.x)).y,
               texture(threshold_texture, uv - px_size * uv_off).z,
               texture(threshold_texture, uv + px_size * vec2(uv_off.y, -uv_off.x)).w);

        F = vec4(vec3(c * 1.3), 1.0);
        //F = vec4(texture(threshold_texture, uv).rgb, 1.0);
    }
 """
    )

    private val passULoc = glGetUniformLocation(progFilter, "u_pass")

    private val thresholdTexLocFromFilterProg =
        glGetUniformLocation(progFilter, "threshold_texture")


    /**
     * Adds u_color, scaled by the sum of the filter texture's red, green and blue, to the source
     * color.
     */
    private val progApply = GlUtils.createProgram(
        /* language=GLSL 3.0*/ """#version 300 es

    in vec3 position;
    out vec2 var_uv;
    void main()
    {
        
        gl_Position = vec4(position, 1.0);
        var_uv = gl_Position.xy * 0.5 + 0.5;
    }
""",
        /* language=GLSL 3.0*/ """#version 300 es
    precision lowp float;

    in vec2 var_uv;
    layout(location = 0) out vec4 F;

    uniform sampler2D source_texture;
    uniform sampler2D filter_texture;

    uniform vec3 u_color;

    void main()
    {
        vec3 bg = texture(source_texture, var_uv).xyz;
        float streak = dot(texture(filter_texture, var_uv).rgb, vec3(1.0));
        F = vec4(bg + u_color * streak, 1.0);
    }
"""
    )

    private val progApplyPosition = glGetAttribLocation(progApply, "position")

    private val srcTexLocFromApplyProg = glGetUniformLocation(progApply, "source_texture")
    private val filterTexLocFromApplyProg = glGetUniformLocation(progApply, "filter_texture")
    private val colorULoc = glGetUniformLocation(progApply, "u_color")


    /**
     * Both ping-pong targets share the quarter size, so one viewport serves every blur pass.
     */
    private val firstFBO = Framebuffer.create(rW / downscale, rH / downscale)
    private val secondFBO = Framebuffer.create(rW / downscale, rH / downscale)
    /**
     * This quad is drawn as a four-vertex triangle strip by the threshold and apply passes; the
     * filter pass needs no vertex buffer.
     */
    private val vbo =
        GlUtils.createVertexBuffer(BaseRenderer.RECTANGLE_VERTEX)


    /**
     * render uses every object freed here, so it must not run after release.
     */
    override fun release() {
        GlUtils.deletePrograms(progThreshold, progFilter, progApply)
        GlUtils.deleteBuffers(vbo)
        firstFBO.release()
        secondFBO.release()
    }

    override fun render(
        textureId: Int,
        targetFramebuffer: Int,
        textureBuffer: FloatBuffer,
        relationWidth: Float,
        relationHeight: Float
    ) {
        // render threshold pass

        GlUtils.bindFramebufferWithSize(
            firstFBO.framebufferId,
            rW / downscale,
            rH / downscale
        )
        glUseProgram(progThreshold)

        GlUtils.bindVertexBuffer(vbo, progThresholdPosition)

        // The source frame goes to unit 0 for the threshold sampler.
        GlUtils.bindTexture(0, progThresholdSampler, textureId, false)
        glUniform1f(progThresholdTreshold, 0.99f)

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        // The filter draw that follows reads no vertex attributes, so the position array is
        // switched off first.
        GlUtils.disableAttribs(progThresholdPosition)

        // render blur pass

        glUseProgram(progFilter)

        // Unit 1 stays active through the loop, so each glBindTexture below replaces the texture
        // on unit 1. The sampler is pointed at unit 1 once, because progFilter stays bound.
        glActiveTexture(GL_TEXTURE1)
        glUniform1i(thresholdTexLocFromFilterProg, 1)
        // Pass 0 reads firstFBO and writes secondFBO, and pass 1 does the reverse, alternating
        // onward. The viewport is not reset, since both framebuffers match the size set for the
        // threshold pass.
        for (pass in 0 until numPasses) {
            if (pass % 2 == 0) {
                glBindTexture(GL_TEXTURE_2D, firstFBO.textureId)
                glBindFramebuffer(GL_DRAW_FRAMEBUFFER, secondFBO.framebufferId)
            } else {
                glBindTexture(GL_TEXTURE_2D, secondFBO.textureId)
                glBindFramebuffer(GL_DRAW_FRAMEBUFFER, firstFBO.framebufferId)
            }
            // Selects kernel scale 1.0, 1.3, 1.69 or 2.197. In pass 3 the outer tap reaches about
            // 8 texels.
            glUniform1i(passULoc, pass)
            glDrawArrays(GL_TRIANGLES, 0, 3)
        }

        // render apply

        glBindFramebuffer(GL_FRAMEBUFFER, targetFramebuffer)
        // Returns to full size after the quarter-size passes.
        glViewport(0, 0, rW, rH)
        glClear(GL_COLOR_BUFFER_BIT)

        glUseProgram(progApply)

        GlUtils.bindVertexBuffer(vbo, progApplyPosition)

        // A streak sum of 1 adds (1.5, 1.0, 0.5) to the source color.
        glUniform3f(colorULoc, 1.5f, 1.0f, 0.5f)

        GlUtils.bindTexture(0, srcTexLocFromApplyProg, textureId, false)
        // With 4 passes the last write went to firstFBO, so that texture is sampled on unit 1.
        GlUtils.bindTexture(
            1,
            filterTexLocFromApplyProg,
            if (numPasses % 2 == 0) firstFBO.textureId else secondFBO.textureId,
            false
        )
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        GlUtils.disableAttribs(progApplyPosition)
    }
}
