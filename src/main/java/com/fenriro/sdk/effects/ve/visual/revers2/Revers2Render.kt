/*
 * Swings between the frame and its horizontal mirror image, each slightly tinted; the shaders and
 * draw size are handed to AdaptiveVisualEffectRenderer.
 */
package com.fenriro.sdk.effects.ve.visual.revers2

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * t is a triangle wave of iTime with period 2, smoothed by 3t² − 2t³. iTime 0 gives t = 1, the
 * unmirrored frame mixed 20% toward (0.25, 0.25, 1). iTime 1 gives t = 0, the mirrored frame mixed
 * 20% toward (1, 0.25, 1).
 */
class Revers2Render(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader = /* language=GLSL 3.0*/ """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 v_texCoord;

    void main()
    {
        gl_Position = position;
        v_texCoord = texCoord;
    }
""",
    fragmentShader = /* language=GLSL 3.0*/ """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    const float period = 2.;
    
    vec4 effect_revers2(vec2 uv)
    {
        float t = abs(fract(iTime/period)*2.-1.);
        t = t*t*(3.-2.*t);
    
        vec3 c1 = mix( textureLod( iChannel0, uv, 0. ).xyz, vec3(0.25,0.25,1.), 0.2 );
        vec3 c0 = mix( textureLod( iChannel0, vec2(1.-uv.x,uv.y), 0. ).xyz, vec3(1.,0.25,1.), 0.2 );
    
        vec3 c = mix( c0, c1, t );
    
        return vec4(c, 1.);
    }
    
    void main()
    {
        frag_color = effect_revers2(v_texCoord);
    }
""",
    drawSize = drawSize
)
