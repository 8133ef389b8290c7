/*
 * Renders a looping two-second zoom and radial blur transition on the GPU, handing its GLSL
 * sources and the draw size to AdaptiveVisualEffectRenderer. Each frame magnifies the centre of
 * iChannel0 and smears it outward, and both ease off to the plain frame by the end of the cycle.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class TransitionTunnelVisionRenderer(drawSize: Size) :
    AdaptiveVisualEffectRenderer(VERTEX_SHADER_SOURCE, FRAGMENT_SHADER_SOURCE, drawSize) {

    private companion object {

        private const val VERTEX_SHADER_SOURCE: String = """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 texCoordVarying;

    void main()
    {
        gl_Position = position;
        texCoordVarying = texCoord;
    }
"""

        /**
         * progress rises linearly, and fx_strength = 1 - sqrt(progress) falls fast early. At
         * progress 0.25 it is 0.5, which gives scale 1/1.75 (about 0.57) and a step of 1.5/128 of
         * the centre offset per sample. The cycle starts at scale 0.4 and ends at 1 with no blur.
         * Coordinates are not mirrored here, and alpha is averaged too.
         */
        private const val FRAGMENT_SHADER_SOURCE: String = """#version 300 es
    precision highp float;

    in vec2 texCoordVarying;
    uniform float iTime;
    uniform sampler2D iChannel0;

    out vec4 frag_color;

    vec4 transition_tunnel(vec2 uv, vec2 texCoordVarying, float iTime, sampler2D textureRGBA)
    {
        const float duration = 2.;
        float progress = mod(iTime, duration) / duration;
    
        vec2 sz = vec2(textureSize(textureRGBA,0));
    
        float fx_strength = 1. - sqrt(progress);
    
        float scale = 1./(1. + fx_strength*3./2.);
        uv = (uv*2.-1.)*scale*0.5+0.5;
    
        vec4 c = vec4(0.);
        const int blur_iterations = 16;
        float blur_step = (1./128.)*fx_strength*3.;
    
        vec2 direction = uv - vec2(0.5);
        direction.y *= sz.x/sz.y;
        direction *= blur_step;
    
        for( int i = 0; i < blur_iterations; ++i )
        {
            c += textureLod( textureRGBA, uv, 0. );
            uv += direction;
        }
    
        return c*(1./float(blur_iterations));
    }
    
    void main()
    {
        vec2 uv = texCoordVarying;
    
        frag_color = transition_tunnel(uv, uv, iTime, iChannel0);
    }
"""

    }
}
