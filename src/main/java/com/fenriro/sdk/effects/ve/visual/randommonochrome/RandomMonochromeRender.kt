/*
 * Shows the input either as one of several luminance-based tints or unchanged, moving to the next
 * entry of a fixed six-step order every half second. The float2/float3/float4 and constexpr macros
 * map those type names onto GLSL ones.
 */
package com.fenriro.sdk.effects.ve.visual.randommonochrome

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Gray uses weights of 0.299/0.587/0.114. One tint warms towards y = 1, one cools towards y = 0,
 * and one cools most at mid-height through smoothstep of 2 * min(y, 1 - y). The index is int(iTime
 * / 0.5) % 6, so iTime 1.2 gives index 2, the original colour. The cycle repeats every 3 seconds,
 * and the tint that cools towards y = 0 appears twice in it.
 */
class RandomMonochromeRender(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader = """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 v_texCoord;

    void main()
    {
        gl_Position = position;
        v_texCoord = texCoord;
    }
""", fragmentShader = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define float2 vec2
    #define float3 vec3
    #define float4 vec4
    #define constexpr const
    
    vec4 effect_random_monochrome(vec2 uv)
    {
    
        constexpr float period = 0.5;
    
        float3 c = textureLod( iChannel0, uv, 0. ).xyz;
        float3 g = float3( dot( c, float3( 0.299, 0.587, 0.114 ) ) );
        float3 r = mix( g, g*float3(1.4, 1.1, 0.9), uv.y );
        float3 bt = mix( g, g*float3(0.95, 0.95, 1.2), 1.-uv.y );
        float3 bm = mix( g, g*float3(0.975, 0.975, 1.1), smoothstep(0.,1.,2.*min(uv.y,1.-uv.y)) );
    
        float3 order[] = float3[]( r, bt, c, g, bm, bt );
        int i = int(iTime/period)%6;
        float3 f = order[i];
    
        return float4( f.x, f.y, f.z, 1. );
    }
    
    void main()
    {
        frag_color = effect_random_monochrome(v_texCoord);
    }
""", drawSize = drawSize
)
