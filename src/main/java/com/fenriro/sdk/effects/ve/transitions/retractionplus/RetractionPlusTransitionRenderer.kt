/*
 * Draws the flipped retraction transition. The fragment shader scales the input texture about
 * (0.3, 0.3), mirror-wraps coordinates outside it and averages eight samples at slightly later
 * progress for motion blur. Only effectDuration is passed from Kotlin, once per setupRender call.
 * The shader also reads iTime and iChannel0, which this class does not set.
 */
package com.fenriro.sdk.effects.ve.transitions.retractionplus

import android.opengl.GLES20
import android.util.Size

import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

class RetractionPlusTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(VERTEX_SHADER, F_SHADER, drawSize) {

    /**
     * Looked up in the constructor after the base class has built mProgramHandle, so a GL context
     * must be current at construction.
     */
    private val uniformDuration: Int = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }

    companion object {
        private const val VERTEX_SHADER = """#version 300 es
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
         * FLIP_DIRECTION makes uv_for_t use 1-t, so scale is 1+t before the midpoint and t after
         * it. For example, 0.25 gives 1.25, 0.5 drops to 0.5, and 1 returns to 1. The blur step
         * still uses the unflipped t. Mirror-wrapping maps 1.2 to 0.8.
         */
        private const val F_SHADER = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define SINGLE_ITERATION
    #define FLIP_DIRECTION
    
    
    uniform float effectDuration; //sec
    
    vec2 uv_for_t( vec2 uv, float t )
    {
    #ifdef FLIP_DIRECTION
        t = 1. - t;
    #endif
        float s = -t+(t<0.5?1.:2.);
        uv -= 0.3;
        uv = s * uv;
        uv += 0.3;
    
        return abs(mod(uv+1.,2.)-1.);
    }
    
    vec4 transition_retraction(vec2 uv)
    {
    #ifdef SINGLE_ITERATION
        float t = clamp( iTime/effectDuration, 0., 1. );
    #else
        float t = clamp( fract( iTime/(effectDuration*2.) )*2., 0., 1. );
    #endif
    
        const int num_samples = 8;
        const float dt = 0.01;
    
        vec3 c = vec3(0.);
    
        for( int i = 0; i < num_samples; ++i )
        {
            c += textureLod( iChannel0, uv_for_t( uv, t ), 0. ).xyz;
            t += dt*(1.-2.*abs(t-0.5));
        }
        c *= 1./float(num_samples);
    
        return vec4(c, 1.);
    }
    
    void main()
    {
        frag_color = transition_retraction(v_texCoord);
    }
    """
    }
}
