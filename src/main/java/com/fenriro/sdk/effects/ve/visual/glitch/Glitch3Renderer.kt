/*
 * Builds a vertical pixel-sort glitch in three full-screen passes. First the input colour becomes
 * one brightness channel in fboBrightness (GL_R8). That brightness becomes a per-pixel target row
 * position in fboRank (GL_R16F). Then the input and the rank texture are combined into the output
 * framebuffer. All three programs, their locations, both framebuffers and the quad buffer are made
 * in constructor defaults, so construction needs a current GLES 3.0 context. render must run the
 * passes in this order because each reads what the previous one wrote, and release frees what the
 * constructor made.
 */
package com.fenriro.sdk.effects.ve.visual.glitch

import android.opengl.GLES20
import android.opengl.GLES30
import gl.Framebuffer
import gl.GlUtils
import com.fenriro.sdk.core.effects.BaseRenderer
import com.fenriro.sdk.core.effects.EffectRenderer
import java.nio.FloatBuffer

/**
 * The vertex stage maps clip position to texture coordinates by xy*0.5+0.5, so corner -1 becomes 0
 * and corner 1 becomes 1. The rank shader walks up to 200 texels down and then up its column,
 * stopping at the image edge or at any brightness above 0.33, and counts neighbours whose
 * brightness is at least its own. It outputs the lowest y reached plus count/height. For example,
 * with height 100, a downward stop at 0.20 and 5 counted neighbours, the output is 0.25. The sort
 * shader scans up to 400 rows both ways for a texel whose rank lies within two texels of this
 * pixel's y and copies that texel's colour. If none is found, the pixel keeps its own colour.
 */
class Glitch3Renderer @JvmOverloads constructor(
    private val rW: Int,
    private val rH: Int,
    private val progRank: Int =
        GlUtils.createProgram("""#version 300 es

    in vec3 position;
    out vec2 v_tex_coord;
    void main()
    {
        
        gl_Position = vec4(position, 1.0);
        v_tex_coord = gl_Position.xy * 0.5 + 0.5;
    }
""",
            """#version 300 es
    precision highp float;

    in vec2 v_tex_coord;
    uniform sampler2D source_texture;
    uniform vec2 u_resolution;

    out float out_rank_position;

    float brightness(vec3 color)
    {
        return dot(color, vec3(0.114, 0.587, 0.299)); // for bgr
    }

    float pixel(vec2 uv)
    {
        return texture(source_texture, uv).r;
    }

    float random(in vec2 st)
    {
        return fract(sin(dot(st.xy, vec2(12.9898,78.233))) * 43758.5453123);
    }

    bool thr(float v)
    {
        return v > 0.33;
    }

    float get_rank_position(vec2 uv)
    {
        float value = pixel(uv);
        vec2 step_xy = vec2(0.0, 1.0 / u_resolution.y);

        vec2 down = uv;
        vec2 up = uv;

        float rank = 0.0;

        for (int i = 0; i < 200; ++i) {
            down -= step_xy;
            if (down.y < 0.0) {
                down.y = 0.0;
                break;
            }

            float tmp_value = pixel(down);

            if (thr(tmp_value)) {
                break;
            }

            rank += step(value, tmp_value);
        }


        for (int i = 0; i < 200; ++i) {
            up += step_xy;
            if (up.y > 1.0) {
                break;
            }

            float tmp_value = pixel(up);

            if (thr(tmp_value)) {
                break;
            }

            rank += step(value, tmp_value);
        }

        return down.y + rank / u_resolution.y;
        return mix(down.y, down.y + rank / u_resolution.y, step(0.5, uv.x));
        //return uv.y;
    }

    void main()
    {
        out_rank_position = get_rank_position(v_tex_coord);
    }
 """),
    private val p0Position: Int = GLES20.glGetAttribLocation(progRank,
        "position"),
    private val p0Sampler: Int = GLES20.glGetUniformLocation(progRank,
        "source_texture"),
    private val p0Resolution: Int = GLES20.glGetUniformLocation(progRank,
        "u_resolution"),
    private val progPixelSort: Int =
        GlUtils.createProgram("""#version 300 es

    in vec3 position;
    out vec2 v_tex_coord;
    void main()
    {
        
        gl_Position = vec4(position, 1.0);
        v_tex_coord = gl_Position.xy * 0.5 + 0.5;
    }
""",
            """#version 300 es
    precision highp float;

    in vec2 v_tex_coord;
    uniform sampler2D source_texture;
    uniform sampler2D rank_position_sampler;
    uniform vec2 u_resolution;

    out vec4 frag_color;

    vec4 draw(vec2 uv)
    {
        vec2 step_xy = vec2(0.0, 1.0 / u_resolution.y);

        float a = texture(rank_position_sampler, uv).r;
        //return vec4(vec3(step(abs(a - uv.y), step_xy.y)), 1.0);

        for (int i = 0; i < 400; ++i) {
            vec2 p = uv + step_xy * vec2(0.0, float(i));
            if (p.y <= 1.0) {
                float v = texture(rank_position_sampler, p).r;
                if (abs(v - uv.y) <= step_xy.y * 2.0) {
                    return texture(source_texture, p);
                    break;
                }
            }
            
            p = uv - step_xy * vec2(0.0, float(i));
            if (p.y >= 0.0) {
                float v = texture(rank_position_sampler, p).r;
                if (abs(v - uv.y) <= step_xy.y * 2.0) {
                    return texture(source_texture, p);
                    break;
                }
            }
        }
        return texture(source_texture, uv);
        return vec4(1.0, 0.0, 1.0, 1.0);
    }

    void main()
    {
        frag_color = draw(v_tex_coord);
    }
 """),
    private val p1Position: Int = GLES20.glGetAttribLocation(progPixelSort,
        "position"),
    private val p1Sampler: Int = GLES20.glGetUniformLocation(progPixelSort,
        "source_texture"),
    private val p1SamplerRank: Int = GLES20.glGetUniformLocation(progPixelSort,
        "rank_position_sampler"),
    private val p1Resolution: Int = GLES20.glGetUniformLocation(progPixelSort,
        "u_resolution"),
    private val progBrightness: Int =
        GlUtils.createProgram("""#version 300 es

    in vec3 position;
    out vec2 v_tex_coord;
    void main()
    {
        
        gl_Position = vec4(position, 1.0);
        v_tex_coord = gl_Position.xy * 0.5 + 0.5;
    }
""",
            """#version 300 es
    precision highp float;

    in vec2 v_tex_coord;
    uniform sampler2D source_texture;

    out float frag_bright;
    void main()
    {
        frag_bright = dot(texture(source_texture, v_tex_coord).rgb, vec3(0.114, 0.587, 0.299));
    }
"""), private val progBrightnessPosition: Int =
        GLES20.glGetAttribLocation(
        progBrightness,
        "position"
    ), private val progBrightnessSampler: Int =
        GLES20.glGetUniformLocation(
        progBrightness,
        "source_texture"
    ), private val fboRank: Framebuffer =
        Framebuffer.create(rW,
            rH,
            false,
            GLES30.GL_R16F,
            GLES30.GL_RED,
            GLES30.GL_FLOAT), private val fboBrightness: Framebuffer = Framebuffer.create(rW,
    rH,
    false,
    GLES30.GL_R8,
    GLES30.GL_RED,
    GLES30.GL_UNSIGNED_BYTE), private val vbo: Int = GlUtils.createVertexBuffer(
    BaseRenderer.RECTANGLE_VERTEX),
    private val error: Int = GlUtils.checkGlError("Glitch3Renderer")) : EffectRenderer {

    // Each pass binds its target, sets the viewport to rW×rH, clears, and draws the 4-vertex strip
    // from vbo. The output framebuffer therefore gets the same rW×rH area as the intermediate
    // buffers.
    override fun render(inputTexture: Int, outputFramebuffer: Int, buffer: FloatBuffer?, f1: Float, f2: Float) {

        //brightness
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, fboBrightness.framebufferId)
        GLES30.glViewport(0, 0, rW, rH)
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
        GLES30.glUseProgram(progBrightness)

        GlUtils.bindVertexBuffer(vbo, progBrightnessPosition)
        GlUtils.bindTexture(0,
            progBrightnessSampler,
            inputTexture,
            false)
        // Writes the weighted sum of r, g and b (0.114, 0.587, 0.299) into the single red channel
        // of fboBrightness.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4)
        // Disables the attribute so its enabled state does not carry into the next program's draw.
        GLES30.glDisableVertexAttribArray(progBrightnessPosition)

        //ranking
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, fboRank.framebufferId)
        GLES30.glViewport(0, 0, rW, rH)
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
        GLES30.glUseProgram(progRank)
        GlUtils.bindVertexBuffer(vbo, p0Position)
        // Gives the shader its one-row step of 1/rH, for example 1/1280 ≈ 0.00078. The shader uses
        // it both to walk rows and to turn the neighbour count into a y offset.
        GLES30.glUniform2f(p0Resolution, rW.toFloat(), rH.toFloat())
        // Reads the brightness written by the first pass, so this pass must come after it.
        GlUtils.bindTexture(0,
            p0Sampler,
            fboBrightness.textureId,
            false)
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4)
        GLES30.glDisableVertexAttribArray(p0Position)

        //pixel sorting
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER,
            outputFramebuffer)
        GLES30.glViewport(0, 0, rW, rH)
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
        GLES30.glUseProgram(progPixelSort)
        GlUtils.bindVertexBuffer(vbo, p1Position)
        GLES30.glUniform2f(p1Resolution, rW.toFloat(), rH.toFloat())
        // The original colours come from the caller's texture on unit 0, not from any intermediate
        // buffer.
        GlUtils.bindTexture(0,
            p1Sampler,
            inputTexture,
            false)
        // The rank texture goes on unit 1 so that both samplers are readable in the same draw.
        GlUtils.bindTexture(1,
            p1SamplerRank,
            fboRank.textureId,
            false)
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4)
        GLES30.glDisableVertexAttribArray(p1Position)

        // Unbinds the array buffer and program so later GL code in this context does not draw with
        // this renderer's state.
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
        GLES30.glUseProgram(0)
    }

    // Deletes both framebuffers, the quad buffer and all three programs. The context that created
    // them must be current, and render must not be called afterwards.
    override fun release() {
        fboRank.release()
        fboBrightness.release()
        GlUtils.deleteBuffers(vbo)
        GlUtils.deletePrograms(progRank,
            progPixelSort,
            progBrightness)
    }
}
