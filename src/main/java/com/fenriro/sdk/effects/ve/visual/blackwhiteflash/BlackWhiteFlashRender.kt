/*
 * Pulses the iChannel0 image brighter or darker in step with iTime, using a fragment shader whose
 * vertex stage only passes coordinates through. AdaptiveVisualEffectRenderer receives the source
 * and draw size.
 */
package com.fenriro.sdk.effects.ve.visual.blackwhiteflash

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * discrete_t subtracts two hashed 0-or-1 steps, so it is -1, 0 or 1 and changes only at whole
 * values of iTime*20; slope_t ramps linearly between neighbouring steps. At t = 1 the output is
 * 0.75*c + 0.25, toward white. At t = -1 it is 0.75*c, darker. At t = 0 the image is unchanged.
 */
class BlackWhiteFlashRender(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader =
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
    fragmentShader = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    float hash11(float p)
    {
        p = fract(p * .1031);
        p *= p + 33.33;
        p *= p + p;
        return fract(p);
    }
    
    float discrete_t(float t)
    {
        return step(0.6,hash11(floor(t))) - step(0.6,hash11(floor(t+11.)));
    }
    
    float slope_t(float t)
    {
        return mix(discrete_t(t),discrete_t(t+1.),fract(t));
    }
    
    vec4 effect(vec2 uv)
    {
        const float freq = 20.;
        float t = slope_t(iTime*freq);
        float ww = clamp( t, 0., 1. )*0.25;
        float wc = 0.75 + 0.25*clamp( 1. - abs(t), 0., 1. );
        vec3 c = textureLod( iChannel0, uv, 0. ).xyz;
        return vec4( wc*c + ww, 1. );
    }
    
    void main()
    {
        frag_color = effect(v_texCoord);
    }
""",
    drawSize = drawSize
)
