/*
 * Shows the frame as a 3x3 grid of scaled-down copies split by black gaps; iTime steps a highlight
 * through a fixed tile order, keeping that tile in colour and greying the rest.
 */
package com.fenriro.sdk.effects.ve.visual.electricaldiagram

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class ElectricalDiagramRender(drawSize: Size) : AdaptiveVisualEffectRenderer(vertexShader, fragmentShader, drawSize) {

    companion object {
        private const val vertexShader = """#version 300 es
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
         * For aspect 1, tile size k is 0.32 and pitch 0.34, so uv 0.5 maps to about 0.5 inside a
         * tile; grid values past 1 land in a gap and turn black. Each order step lasts 0.15: the
         * outer ring of tiles is walked twice, then tile 4 alternates with 9, which matches no
         * tile and so greys everything.
         */
        private const val fragmentShader = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    const float gap = 0.02;
    const float timestep = 0.15;
    
    vec4 effect_electrical_diagram(vec2 uv)
    {
        vec2 sz = vec2(textureSize(iChannel0,0));
        float aspect = sz.x/sz.y;
        vec2 g = vec2(gap,gap*aspect);
        vec2 k = (1.-g-g)/3.;
        vec2 p = k + g;
    
        vec2 uv_grid = fract(uv/p)*(p/k);
    
        vec2 black = 1.-step(1.,uv_grid);
    
        vec3 c = textureLod( iChannel0, uv_grid, 0. ).xyz * black.x * black.y;
        float grey = dot( c, vec3( 0.299, 0.587, 0.114 ) );
    
        ivec2 ij = ivec2(uv*3.);
        int idx = ij.y*3+ij.x;
    
        const int order[] = int[]( 6,7,8,5,2,1,0,3,6,7,8,5,2,1,0,3,4,9,4,9,4,9,4 );
    
        int current = int(mod(iTime/timestep,float(order.length())));
    
        float color_mix = idx == order[current] ? 1. : 0.;
    
        return vec4( mix( vec3(grey), c, color_mix ), 1. );
    }
    
    void main()
    {
        frag_color = effect_electrical_diagram(v_texCoord);
    }
"""
    }
}
