/*
 * Shader effect that stacks three centre-cropped copies of the source frame vertically and flips
 * the middle copy left to right. The base class gets the pass-through vertex shader, this fragment
 * shader and the draw size.
 */
package com.fenriro.sdk.effects.ve.visual.threelayermirror

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * y is scaled by 3, and the band with y in [1,2] gets x = 1 - x, after which every band shows
 * source y from 1/3 to 2/3. Fragment (0.25, 0.5) becomes (0.25, 1.5), mirrors to x 0.75 and reads
 * (0.75, 0.5).
 */
internal class ThreeLayerMirrorRender(drawSize: Size) : AdaptiveVisualEffectRenderer(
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
    
    #define FRAMES_X 1
    #define FRAMES_Y 3
    
    vec4 effect_3layer_mirror(vec2 uv)
    {
        uv = uv*vec2(float(FRAMES_X),float(FRAMES_Y));
    
        float mirror_mix = step(1.,uv.y)*step(-2.,-uv.y);
        uv.x = mix( uv.x, 1.-uv.x, mirror_mix );
    
        uv = fract(uv);
    
    #if FRAMES_X < FRAMES_Y
        const float M = float(FRAMES_X)/float(FRAMES_Y);
        const float A = 0.5 - 0.5*M;
        uv.y = uv.y*M +A;
    #else
        const float M = float(FRAMES_Y)/float(FRAMES_X);
        const float A = 0.5 - 0.5*M;
        uv.x = uv.x*M + A;
    #endif
    
        vec3 c = textureLod( iChannel0, uv, 0. ).xyz;
        return vec4( c, 1. );
    }
    
    void main()
    {
        frag_color = effect_3layer_mirror(v_texCoord);
    }
""",
    drawSize
)
