/*
 * Draws the rotation transition. The fragment shader turns texture coordinates about the centre by
 * 2π times progress squared, mirror-wraps those that leave the texture and averages eight samples
 * at slightly later progress for motion blur. With FLIP_ROTATION_DIRECTION defined, mat2(c, -s, s,
 * c) turns coordinates the opposite way to RotationPlusTransitionRenderer. Kotlin only supplies
 * effectDuration. iTime and iChannel0 are not set here.
 */
package com.fenriro.sdk.effects.ve.transitions.rotationminus

import android.opengl.GLES20
import android.util.Size

import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

class RotationMinusTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(VERTEX_SHADER, F_SHADER, drawSize) {

    /**
     * Resolved once at construction, which needs a current GL context. mProgramHandle already
     * exists because the base constructor runs first.
     */
    private val uniformDuration: Int = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        // The value is fixed at construction, so every frame sends the same number.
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
         * Progress is iTime/effectDuration clamped to 0..1. Progress 0.5 gives a quarter turn and
         * 1 gives a full turn, so the last frame is upright. Aspect comes from texture level 0;
         * for example, 1920x1080 gives 1.78. It scales x before rotating so that non-square frames
         * are not sheared. The blur step is zero at progress 0 and 1.
         */
        private const val F_SHADER = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define SINGLE_ITERATION
    #define FLIP_ROTATION_DIRECTION
    
    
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
