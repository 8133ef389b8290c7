/*
 * Keeps the stretching fragment shader as a private top-level string. Each of the 8 samples
 * advances t by 0.02·(1 − |t|), so the blur span shrinks toward the ends: at t = −1 every step is
 * 0 and all samples coincide, while at t = 0 the first step is 0.02. SINGLE_ITERATION is defined,
 * so the #else branch, which would repeat every 2·effectDuration, is not compiled; textureLod
 * reads mip level 0 only.
 */
@file:JvmName("Stretching2TransitionRendererKt")

package com.fenriro.sdk.effects.ve.transitions.stretching2

private val FRAGMENT_SHADER = """#version 300 es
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
    """
