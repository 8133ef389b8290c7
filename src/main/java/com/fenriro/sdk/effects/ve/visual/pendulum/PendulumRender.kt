/*
 * Swings the input image back and forth around its centre, slightly zoomed in, by rotating texture
 * coordinates in the fragment shader on top of the adaptive renderer base.
 */
package com.fenriro.sdk.effects.ve.visual.pendulum

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * The angle comes from a 2 second triangle wave eased by smoothstep, then shifted by -0.5 and
 * scaled by 0.25, giving -0.125 to 0.125 radians: iTime 0 gives 0.125 and iTime 1 gives -0.125.
 * Coordinates are centred and widened by the texture aspect so the rotation is not skewed. They
 * are multiplied by 0.8 so a smaller region fills the frame, then rotated and mapped back.
 */
class PendulumRender(drawSize: Size) : AdaptiveVisualEffectRenderer(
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
    
    const float period = 2.;
    
    vec4 effect_pendulum(vec2 uv)
    {
        vec2 sz = vec2(textureSize(iChannel0,0));
        float aspect = sz.x/sz.y;
    
        float t = abs(fract(iTime/period)*2.-1.);
        t = (t*t*(3.-2.*t) - 0.5)*0.25;
    
        float s = sin(t);
        float c = cos(t);
        mat2 r = mat2( c, s, -s, c );
        uv -= 0.5;
        uv.x *= aspect;
        uv *= 0.8;
        uv = r * uv;
        uv.x /= aspect;
        uv += 0.5;
    
        return vec4(textureLod( iChannel0, uv, 0. ).xyz, 1.);
    }
    
    void main()
    {
        frag_color = effect_pendulum(v_texCoord);
    }
""", drawSize = drawSize
)
