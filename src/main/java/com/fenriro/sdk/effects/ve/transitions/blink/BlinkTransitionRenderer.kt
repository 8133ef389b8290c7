/*
 * Renders a blink transition in which the frame is masked by two large soft-edged discs. The discs
 * close from above and below toward the middle of the effect, turning the picture black, and
 * reopen by its end. The constructor looks up the effectDuration uniform once, and setupRender
 * uploads the duration before each frame.
 */
package com.fenriro.sdk.effects.ve.transitions.blink

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * This is OpenGL effect renderer.
 * [drawSize] - passed to parent class [AdaptiveVisualEffectRenderer]
 * [effectDuration] - used in [setupRender] for uniform [uniformDuration]
 * */
internal class BlinkTransitionRenderer(drawSize: Size, private val effectDuration: Float) :
    AdaptiveVisualEffectRenderer(
        VERTEX_SHADER,
        FRAGMENT_SHADER,
        drawSize
    ) {
    /**
     * Holds -1 if the linked program has no active effectDuration uniform, and glUniform1f ignores
     * uploads to -1.
     */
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
         * t is mapped to abs(1-2t), so it is 1 at both ends and 0 midway. At iTime =
         * effectDuration/2, C = 10, R1 = 9.6 and R0 = 10, so the centre pixel lies 10 from both
         * disc centres and gets a = 0. At the ends, C = 0 and R1 equals the half-diagonal
         * sqrt(1+aspect²), so every pixel keeps a = 1.
         */
        private const val FRAGMENT_SHADER =
            """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define SINGLE_ITERATION
    
    uniform float effectDuration; //sec
    
    vec4 transition_blink(vec2 uv)
    {
    #ifdef SINGLE_ITERATION
        float t = clamp( iTime/effectDuration, 0., 1. );
    #else
        float t = clamp( fract( iTime/(effectDuration*2.) )*2., 0., 1. );
    #endif
    
        vec3 c = textureLod( iChannel0, uv, 0. ).xyz;
    
        t = abs(1.-t*2.);
    
        vec2 sz = vec2(textureSize(iChannel0,0));
        float aspect = sz.x/sz.y;
        
    
        vec2 v = (uv*2.-1.);
        v.x *= aspect;
    
        const float falloff_size = 0.4;
        float R01 = sqrt( 1. + aspect*aspect );
        float R00 = R01 + falloff_size;
        const float C0 = 0.f;
    
        const float R10 = 10.f;
        const float R11 = R10 - falloff_size;
        const float C1 = R10;
    
        float C = mix( C1, C0, t );
        float R0 = mix( R10, R00, t );
        float R1 = mix( R11, R01, t );
    
        float r_p = length( v + vec2(0.,C) );
        float r_m = length( v - vec2(0.,C) );
        
        float a_p = clamp( 1. - (r_p - R1)/(R0-R1), 0., 1. );
        float a_m = clamp( 1. - (r_m - R1)/(R0-R1), 0., 1. );
        float a = a_p*a_m;
    
        return vec4(c*a, 1.);
    }
    
    void main()
    {
        frag_color = transition_blink(v_texCoord);
    }
    """
    }
}
