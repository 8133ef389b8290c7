/*
 * Draws the rotation transition. The fragment shader turns texture coordinates about the centre by
 * 2π times progress squared, mirror-wraps those that leave the texture and averages eight samples
 * at slightly later progress for motion blur. FLIP_ROTATION_DIRECTION is commented out, so mat2(c,
 * s, -s, c), with columns (c, s) and (-s, c), turns coordinates counter-clockwise in texture
 * space. Only effectDuration comes from Kotlin.
 */
package com.fenriro.sdk.effects.ve.transitions.rotationplus

import android.opengl.GLES20
import android.util.Size

import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

class RotationPlusTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(VERTEX_SHADER, F_SHADER, drawSize) {

    /**
     * Resolved in the constructor after the base class has set mProgramHandle, so a GL context
     * must be current then.
     */
    private val uniformDuration: Int = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        // Sends the same constant on each call, since effectDuration never changes.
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
         * Progress is iTime/effectDuration clamped to 0..1, so progress 0.5 rotates by a quarter
         * turn and 1 by a full turn back to upright. Multiplying x by the level-0 aspect before
         * rotating and dividing after keeps non-square frames unsheared. The blur step
         * 0.005*(1-2|t²-0.5|) is zero at both ends.
         */
        private const val F_SHADER = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define SINGLE_ITERATION
    //#define FLIP_ROTATION_DIRECTION
    
    
    uniform float effectDuration; //sec
    
    vec2 uv_for_t( vec2 uv, float t, float aspect )
    {
        t = t*t*6.2831853;
        float s = sin(t);
        float c = cos(t);
    #ifdef FLIP_ROTATION_DIRECTION
        mat2 r = mat2( c, -s, s, c );
    #else
        mat2 r = mat2( c, s, -s, c );
    #endif
    
        uv -= 0.5;
        uv.x *= aspect;
        uv = r * uv;
        uv.x /= aspect;
        uv += 0.5;
    
        return abs(mod(uv+1.,2.)-1.);
    }
    
    vec4 transition_rotation(vec2 uv)
    {
    #ifdef SINGLE_ITERATION
        float t = clamp( iTime/effectDuration, 0., 1. );
    #else
        float t = clamp( fract( iTime/(effectDuration*2.) )*2., 0., 1. );
    #endif
    
        vec2 sz = vec2(textureSize(iChannel0,0));
        float aspect = sz.x/sz.y;
    
    
        const int num_samples = 8;
        const float dt = 0.005;
    
        vec3 c = vec3(0.);
    
        for( int i = 0; i < num_samples; ++i )
        {
            c += textureLod( iChannel0, uv_for_t( uv, t, aspect ), 0. ).xyz;
            t += dt*(1.-2.*abs(t*t-0.5));
        }
        c *= 1./float(num_samples);
    
        return vec4(c, 1.);
    }
    
    void main()
    {
        frag_color = transition_rotation(v_texCoord);
    }
    """
    }
}
