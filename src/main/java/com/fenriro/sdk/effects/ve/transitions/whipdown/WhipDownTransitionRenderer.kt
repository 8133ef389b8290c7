/*
 * Draws a whip transition in which the fragment shader shifts the sampled y coordinate of each
 * 2-pixel column of iChannel0. The shift is an eased amount plus a per-column pseudo-random
 * offset, and rows pushed past the edge wrap around. The renderer uploads only effectDuration;
 * iTime and iChannel0 are not set here.
 */
package com.fenriro.sdk.effects.ve.transitions.whipdown

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

class WhipDownTransitionRenderer(drawSize: Size,
                                 private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(VERTEX_SHADER, FRAGMENT_SHADER, drawSize) {

    /**
     * Resolved once at construction, so setupRender only uploads the fixed duration each frame.
     */
    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}

private const val VERTEX_SHADER =
    """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 v_texCoord;

    void main()
    {
        gl_Position = position;
        v_texCoord = texCoord;
    }
"""

/**
 * slide is 2·p², so p=0.5 gives 0.5 plus up to 0.15 of hash offset. uv.y=0.3 then lands between
 * -0.2 and -0.35 and wraps through fract. From p=1 on, slide is at least 2, so no uv.y stays above
 * -1. Every pixel then samples its own texel, leaving the frame unshifted.
 */
private const val FRAGMENT_SHADER =
    """#version 300 es
    precision highp float;
    
    uniform float iTime;
    uniform sampler2D iChannel0;
    uniform float effectDuration; //sec
    
    in vec2 v_texCoord;
    out vec4 fragColor;
    
    float hash1(float p)
    {
        p = fract(p * .1031);
        p *= p + 33.33;
        p *= p + p;
        return fract(p);
    }

    void main()
    {
        float fxProgress = min(iTime / effectDuration,  1.);
        float slide = fxProgress * fxProgress * 2.;
        vec2 uv = v_texCoord;

        float whip_lines = float(textureSize(iChannel0, 0).x) * 0.5; // 2px wide lines
        const float max_whip = 0.15;
        slide += hash1(floor(uv.x * whip_lines)) * max_whip;

        uv.y = uv.y - slide;
        uv.y = uv.y > -1. ? fract(uv.y) : v_texCoord.y;

        vec4 color = texture(iChannel0, uv);
        fragColor = color;
    }
    """
