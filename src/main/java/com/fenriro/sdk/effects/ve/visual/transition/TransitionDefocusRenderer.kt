/*
 * Fragment-shader transition that starts blurred and sharpens over a repeating 2 s cycle. The blur
 * averages a 7x7 grid of taps after raising colours to the power 10.2, so bright samples dominate
 * the result. The base class gets the shaders and the draw size.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Blur radius is 0.01*(1 - sqrt(t/2)) with t = iTime mod 2, so at t = 0.5 it is 0.005, and it
 * jumps back to 0.01 on wrap. Taps form a diagonal grid with y scaled by the texture's
 * width/height, giving equal spread in pixels on both axes. The outermost taps sit two radius
 * units out, for example 0.02 across x at t = 0.
 */
internal class TransitionDefocusRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
    """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 texCoordVarying;

    void main()
    {
        gl_Position = position;
        texCoordVarying = texCoord;
    }
""",
    """#version 300 es
    precision highp float;

    in vec2 texCoordVarying;
    uniform float iTime;
    uniform sampler2D iChannel0;

    out vec4 frag_color;

    vec3 blur(sampler2D tex, float size, int res, vec2 uv, float ratio)
    {
        const float gamma = 10.2;
        float div = float((res*2+1)*(res*2+1));
        vec3 sum = vec3(0.);
    
        vec2 dy = vec2(-1./float(res),ratio/float(res));
        vec2 dx = vec2(1./float(res),ratio/float(res));
    
        for(int iy = -res; iy <= res; iy++)
        {
            vec2 y = float(iy)*dy;
            for(int ix = -res; ix <= res; ix++)
            {
                vec2 x = float(ix)*dx;
                sum += pow(textureLod(tex, uv+(x+y)*size, 0.).xyz, vec3(gamma));
            }
        }
    
        return pow(sum/div, vec3(1.0 / gamma));
    }
    
    vec4 transition_defocus(vec2 uv, vec2 texCoordVarying, float iTime, sampler2D textureRGBA)
    {
        vec2 sz = vec2(textureSize(textureRGBA,0));
        float aspect = sz.x/sz.y;
    
        const float duration = 2.;
        float t = mod(iTime, duration);
    
        float defocus_size = mix( 0.01, 0., sqrt(t/duration) );
        return vec4(blur(textureRGBA, defocus_size, 3, uv, aspect), 1.);
    
        return vec4(textureLod(textureRGBA, uv, 0.).xyz, 1.);
    }
    
    void main()
    {
        vec2 uv = texCoordVarying;
    
        frag_color = transition_defocus(uv, uv, iTime, iChannel0);
    }
""",
    drawSize
)
