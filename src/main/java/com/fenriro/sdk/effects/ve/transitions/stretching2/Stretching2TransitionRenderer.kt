/*
 * Renders the stretching transition: t runs from −1 to 1 over effectDuration, and uv_for_t
 * squeezes coordinates toward the centre by up to half at t = 0, strongest at uv.y = 1 for t ≥ 0
 * and at uv.y = 0 for t < 0. Eight samples at slightly advanced t are averaged as motion blur,
 * with alpha forced to 1. init finds the duration uniform in mProgramHandle and setupRender
 * uploads it.
 */
package com.fenriro.sdk.effects.ve.transitions.stretching2

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Worked at t = 0, corner uv (1, 1): x becomes 1, uvx = 1·mix(0.5, 1, 0) = 0.5 so uv.x = 0.75, and
 * uvy = mix(0.5, 1, 1 − cos(π/4)) ≈ 0.65. At t = ±1 both factors are 1, so the image is unchanged.
 */
class Stretching2TransitionRenderer(drawSize: Size, private val effectDuration: Float) :
    AdaptiveVisualEffectRenderer(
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
        """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define SINGLE_ITERATION
    
    
    uniform float effectDuration; //sec
    
    vec2 uv_for_t( vec2 uv, float t )
    {
        float abs_t = 1. - t*t;
    
        uv.y = t < 0. ? 1. - uv.y : uv.y;
    
        uv.x = uv.x*2. - 1.;
    
        float uvx = uv.x*mix( 1. - abs_t*0.5, 1., 1. - uv.y*uv.y*uv.y );
        float uvy = uv.y*mix( 1. - abs_t*0.5, 1., 1. - cos(uv.x*1.570796*0.5) );
    
        uv.x = uvx*0.5 + 0.5;
        
        uv.y = t < 0. ? 1. - uvy : uvy;
    
        return uv;
    }
    
    vec4 transition_stretching2(vec2 uv)
    {
    #ifdef SINGLE_ITERATION
        float t = clamp( iTime/effectDuration, 0., 1. )*2.-1.;
    #else
        float t = clamp( fract( iTime/(effectDuration*2.) )*4.-2., -1., 1. );
    #endif
    
        const int num_samples = 8;
        const float dt = 0.02;
    
        vec3 c = vec3(0.);
    
        for( int i = 0; i < num_samples; ++i )
        {
            c += textureLod( iChannel0, uv_for_t( uv, t ), 0. ).xyz;
            t += dt*( 1. - abs(t) );
        }
        c *= 1./float(num_samples);
    
        return vec4(c, 1.);
    }
    
    void main()
    {
        frag_color = transition_stretching2(v_texCoord);
    }
    """,
        drawSize
    ) {

    private val uniformDuration: Int

    init {
        uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")
    }

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}
