/*
 * GL renderer for the vertical whip transition. Its inline fragment shader splits the texture into
 * 2-texel-wide columns using textureSize x. Each column's y coordinate is shifted by progress
 * squared times 2 plus a hash offset of at most 0.15, and wraps with fract. Once the shifted y
 * reaches 2, the column samples its original y.
 */
package com.fenriro.sdk.effects.ve.transitions.whipup

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Example: progress 0.5 and hash 0.2 give slide 0.53. uv.y 0.6 becomes 1.13, which is under 2, so
 * the texture is sampled at y 0.13.
 */
class WhipUpTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    "#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 v_texCoord;\n\n    void main()\n    {\n        gl_Position = position;\n        v_texCoord = texCoord;\n    }\n",
    "#version 300 es\n    precision highp float;\n    \n    uniform float iTime;\n    uniform sampler2D iChannel0;\n    uniform float effectDuration; //sec\n    \n    in vec2 v_texCoord;\n    out vec4 fragColor;\n    \n    float hash1(float p)\n    {\n        p = fract(p * .1031);\n        p *= p + 33.33;\n        p *= p + p;\n        return fract(p);\n    }\n\n    void main()\n    {\n        float fxProgress = min(iTime / effectDuration,  1.);\n        float slide = fxProgress * fxProgress * 2.;\n        vec2 uv = v_texCoord;\n\n        float whip_lines = float(textureSize(iChannel0, 0).x) * 0.5; // 2px wide lines\n        const float max_whip = 0.15;\n        slide += hash1(floor(uv.x * whip_lines)) * max_whip;\n\n        uv.y = uv.y + slide;\n        uv.y = uv.y < 2. ? fract(uv.y) : v_texCoord.y;\n\n        vec4 color = texture(iChannel0, uv);\n        fragColor = color;\n    }\n    ",
    drawSize
) {

    /**
     * Resolved once from the program linked by the base class; glGetUniformLocation returns -1 if
     * the shader lacks the uniform.
     */
    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    /**
     * Sets the duration before each draw, because the shader computes progress as iTime divided by
     * it.
     */
    override fun setupRender(frameDurationMs: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}
