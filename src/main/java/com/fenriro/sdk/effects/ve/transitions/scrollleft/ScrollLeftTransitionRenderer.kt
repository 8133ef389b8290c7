/*
 * Draws the input texture scrolled horizontally with wrap-around. The renderer pairs a
 * pass-through vertex shader with the fragment shader below, and before each draw it writes the
 * duration into the shader, which divides iTime by it to get progress.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollleft

import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glUniform1f
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class ScrollLeftTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    "#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 v_texCoord;\n\n    void main()\n    {\n        gl_Position = position;\n        v_texCoord = texCoord;\n    }\n",
    FRAGMENT_SHADER,
    drawSize
) {

    /**
     * Read after the superclass constructor has set mProgramHandle; if the name is absent GL
     * returns -1.
     */
    private val uniformDuration = glGetUniformLocation(mProgramHandle, "effectDuration")

    /**
     * Only the duration is set here, not iTime.
     */
    override fun setupRender(time: Float) {
        glUniform1f(uniformDuration, effectDuration)
    }
}

/**
 * The offset 2p² is added to x, so content moves left and wraps twice, ending unshifted. Example:
 * at p 0.5, uv.x 0.7 samples fract(1.2) = 0.2.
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
        uv.x = fract(uv.x + slide);
        vec4 color = texture(iChannel0, uv);    
        fragColor = color;
    }
    """
