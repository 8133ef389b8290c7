/*
 * Renders each frame of the input texture flipped left to right, passing its vertex and fragment
 * shader sources and the draw size to the adaptive renderer base.
 */
package com.fenriro.sdk.effects.ve.visual.mirror

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * The fragment shader samples iChannel0 at (1 - x, y) on mip level 0, so a texel at x = 0.2 is
 * shown at x = 0.8, and alpha is always forced to 1.
 */
class MirrorRender(drawSize: Size) : AdaptiveVisualEffectRenderer(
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
    
    vec4 effect_mirror(vec2 uv)
    {
        vec3 c = textureLod( iChannel0, vec2(1.-uv.x,uv.y), 0. ).xyz;
        return vec4( c, 1. );
    }
    
    void main()
    {
        frag_color = effect_mirror(v_texCoord);
    }
""", drawSize = drawSize
)
