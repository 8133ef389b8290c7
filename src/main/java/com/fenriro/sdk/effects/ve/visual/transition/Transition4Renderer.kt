/*
 * Fragment-shader transition on a repeating 2.3 s cycle. First comes 0.5 s in which the frame
 * shrinks into a tiled view while eleven horizontal strips drift sideways and a gray mosaic fades
 * in. Next, 0.3 s in which the strips slide a full width back into line, then 0.5 s zooming back
 * to the full frame, then a 1.0 s hold on the plain source. The base class receives the
 * pass-through vertex shader, this fragment shader and the draw size, and iTime drives every
 * phase.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Each phase time runs 0 to 1 inside its window, is 0 before it and 1 after. Zoom maps uv from [l,
 * 1-l] to [0, 1] with l = 0.2*t², so at t = 1 screen x 0 reads -0.333 and mod repeats the image.
 * Strip floor(y*11) gets a hash r in [-1, 1]: when |r| is 0.1 or less there is no offset,
 * otherwise about ±0.07. Phase 2 adds t*(1 - offx), ending one full width over, which mod removes.
 * Its plain sample replaces the mosaic once t reaches 0.075. At iTime 0.25 the mosaic uses 402.4
 * cells across.
 */
internal class Transition4Renderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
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
    uniform sampler2D iChannel0;
    uniform float iTime;

    out vec4 frag_color;

    vec3 bluegray(vec3 color)
    {
        return vec3(0.863) * dot(color, vec3(0.299, 0.587, 0.114));
    }

    float rand(vec2 co)
    {
        return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);
    }

    float remap (float value, float from1, float to1, float from2, float to2)
    {
        return (value - from1) / (to1 - from1) * (to2 - from2) + from2;
    }

    float easeInCirc(float time)
    {
        return 1.0 - sqrt(1.0 - (time * time));
    }

    float easeOutQuintic(float time)
    {
        float f = (time - 1.0);
        return f * f * f * f * f + 1.0;
    }
    
    float easeInQuad(float t)
    {
        return t * t;
    }

    float easeInCubic(float t)
    {
        return t * t * t;
    }

    float easeInSin(float t)
    {
        return sin((t - 1.0) * 1.57079632679) + 1.0;
    }

    float narrowing_y(float v)
    {
        return sin(v * 3.14159265359) * 0.05;
    }

    float offsetx_animation(float x, float time)
    {
        float offset = 0.07;
        
        x *= 11.0;
        x = floor(x);
        float r = rand(vec2(1.0, x)) * 2.0 - 1.0;
        float res = 0.0;
        if (r < -0.1) {
            res = -remap(r, -1.0, -0.1, offset, offset * 1.1);
        }
        else if (r > 0.1) {
            res = remap(r, 0.1, 1.0, offset, offset * 1.1);
        }
        
        return res * time;
    }

    vec2 scale_animation(vec2 uv, float time, float scale)
    {
        float l = scale * time;
        
        float u = remap(uv.x, l, 1.0 - l, 0.0, 1.0);
        float v = remap(uv.y, l, 1.0 - l, 0.0, 1.0);

        return vec2(u, v);
    }

    vec3 color_animation(vec2 st, vec2 uv, float time)
    {
        vec2 scale = vec2(500, 500);
        
        scale = mix(scale, vec2(12.0, 12.0), floor(time * 10.0) / 10.0);

        st *= scale;
        st = floor(st) / scale;
        
        vec3 color1 = texture(iChannel0, mod(st, 1.0)).rgb;
        vec3 color2 = texture(iChannel0, mod(uv, 1.0)).rgb;
        
        return mix(color2, bluegray(color1), time);
    }

    void main()
    {
        vec2 uv = texCoordVarying;
        vec2 origuv = uv;
        vec2 st = uv;
        float part1_time = 0.5;
        float part2_time = 0.3;
        float part3_time = 0.5;
        float pause_time = 1.0;
        
        float full_time = part1_time + part2_time + part3_time + pause_time;
        float scale = 0.2;
        
        vec3 color = vec3(1.0);
        
        float curr_time = mod(iTime, full_time);
        
        // phase 1
        float time = mod(curr_time, part1_time) / part1_time;
        time = mix(time, 1.0, step(part1_time, curr_time));
        
        uv = scale_animation(uv, easeInQuad(time), scale);
        st = uv;
        
        float offx = offsetx_animation(uv.y, time);
        
        uv.x += offx;
        color = color_animation(st, uv, easeInQuad(time));
        
        //phase 2
        curr_time -= part1_time;
        time = mix(0.0, mod(curr_time, part2_time) / part2_time, step(0.0, curr_time));
        time = mix(time, 1.0, step(part2_time, curr_time));
        
        uv.x -= time * (offx - 1.0);
        
        color = mix(color, texture(iChannel0, mod(uv, 1.0)).rgb, step(part1_time * 0.15, time));
        
        // phase 3
        curr_time -= part2_time;
        time = mix(0.0, mod(curr_time, part3_time) / part3_time, step(0.0, curr_time));
        time = mix(time, 1.0, step(part3_time, curr_time));
        
        float l = scale * (1.0 - time);
        
        float u = remap(origuv.x, l, 1.0 - l, 0.0, 1.0);
        float v = remap(origuv.y, l, 1.0 - l, 0.0, 1.0);
        
        float result = step(l, origuv.x) * step(l, 1.0 - origuv.x);
        result *= step(l, origuv.y) * step(l, 1.0 - origuv.y);
        
        color = mix(texture(iChannel0, mod(vec2(u, v), 1.0)).rgb, color, step(time, 0.0));
        frag_color = vec4(color, 1.0);
    }
""",
    drawSize
)
