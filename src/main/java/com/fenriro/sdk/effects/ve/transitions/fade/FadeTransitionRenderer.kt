/*
 * Renders a fade-through-black transition. The shader darkens the frame linearly over the first
 * half of effectDuration and brightens it back over the second half. The effectDuration uniform
 * location is found once in init, and the value is uploaded in each setupRender call.
 */
package com.fenriro.sdk.effects.ve.transitions.fade

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * This is OpenGL effect renderer.
 * [drawSize] - passed to parent class [AdaptiveVisualEffectRenderer]
 * [effectDuration] - used in [setupRender] for uniform [uniformDuration]
 * */
internal class FadeTransitionRenderer(drawSize: Size, private val effectDuration: Float) :
    AdaptiveVisualEffectRenderer(
        VERTEX_SHADER,
        FRAGMENT_SHADER,
        drawSize
    ) {
    private val uniformDuration: Int

    init {
        uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")
    }

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }

    companion object {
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
         * With effectDuration 2, half is 1. At iTime 0.25, progress is 0.25 and the frame shows
         * 75% brightness; at iTime 1.5, progress is 1.5 and it shows 50%. Outside progress 0..2
         * the colour is left unchanged, and alpha is always written as 1.
         */
        private const val FRAGMENT_SHADER =
            """#version 300 es
    precision highp float;
    
    uniform float iTime;
    uniform sampler2D iChannel0;
    uniform float effectDuration; //sec
    
    in vec2 v_texCoord;
    out vec4 fragColor;
    
    void main()
    {
        vec4 color = texture(iChannel0, v_texCoord);
        vec3 adjColor = vec3(color.rgb);
        float halfDuration = effectDuration / 2.;
        float fadingProgress = iTime / halfDuration; 
    
        if (fadingProgress >= 0.0 && fadingProgress <= 1.0) {
            adjColor = color.rgb * (1.0 - fadingProgress);
        } else if (fadingProgress > 1.0 && fadingProgress <= 2.0) {
            adjColor = color.rgb * (fadingProgress - 1.0);
        }
    
        fragColor = vec4(adjColor, 1.0);
    }
    """
    }
}
