/*
 * Renders a wrapping horizontal scroll. Progress p is iTime over effectDuration, capped at 1. The
 * slide 2*p*p eases in. It is subtracted from x and wrapped with fract, so the frame moves
 * rightward two full widths, without mirroring or blur.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollright

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class ScrollRightTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 v_texCoord;

    void main()
    {
        gl_Position = position;
        v_texCoord = texCoord;
    }
""",
    FRAGMENT_SHADER,
    drawSize
) {

    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(timeMsec: Float) {
        // Only effectDuration is set here. For example, at p 0.5 the slide is 0.5 and x 0.2
        // samples 0.7; at p 1 the slide is 2 and every x samples itself.
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}

/**
 * iChannel0 is the source texture, effectDuration is the duration of the effect in seconds.
 */
private const val FRAGMENT_SHADER = """#version 300 es
    precision highp float;
    
    uniform float iTime;
    uniform sampler2D iChannel0;
    uniform float effectDuration; //sec
    
    in vec2 v_texCoord;
    out vec4 fragColor;

    void main()
    {
        float fxProgress = min(iTime / effectDuration, 1.);
        float slide = fxProgress * fxProgress * 2.;
        vec2 uv = v_texCoord;
        uv.x = fract(uv.x - slide);
        vec4 color = texture(iChannel0, uv);    
        fragColor = color;
    }
    """
