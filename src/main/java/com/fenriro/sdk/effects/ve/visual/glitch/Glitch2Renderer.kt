/*
 * Applies a time-driven glitch to the frame in iChannel0, all in the fragment shader; the vertex
 * shader extends position to w = 1 and passes texCoord through. mainImage runs a fixed sequence
 * per pixel. Slanted stripes, confined by vertical_areas to fixed columns, bend the coordinate
 * only during bursts picked by white_glitch(iTime). glitch_color then narrows some of 30
 * horizontal bands, reseeded from iTime in steps of 1/5 and 1/7. Next, aberration offsets the
 * green and blue samples. A random rectangle, redrawn every 1/3 time unit, merges in tinted
 * shifted copies by per-channel max. Last, the stripe value is added as white.
 */
package com.fenriro.sdk.effects.ve.visual.glitch

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * white_glitch scales time by 1.5 and returns 0 unless mod(t-1.4,3.9) ≥ 1.9 and mod(t,1.9) ≥ 1.1.
 * At iTime ≈ 2.33 (t = 3.5) both pass and only the mod 1.3 test does, giving 0.3333. At iTime = 2
 * (t = 3) the first gate fails, so no stripes appear. spike reaches 1 at its centre, e.g. 40*0.095
 * = 3.8 clamps to 1 at x = 0.05, and is 0 once |x - c| ≥ w. The rectangle is empty when min(x,z) >
 * 1 - max(x,z) and is skipped whenever rr < 0.4. shift_color wraps its samples with fract, while
 * aberration clamps them to the edge.
 */
class Glitch2Renderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
        vertexShader = """#version 300 es
   in vec3 position;
   in vec2 texCoord;
   out vec2 texCoordVarying;
   void main()
   {
   gl_Position = vec4(position, 1.0);
   texCoordVarying = texCoord;
   }
""",
        fragmentShader = """#version 300 es
    precision highp float;

    uniform sampler2D iChannel0;
    uniform float iTime;

    in vec2 texCoordVarying;

    out vec4 frag_color;
    
    float hash11(float p)
    {
        p = fract(p * 0.1031);
        p *= p + 33.33;
        p *= p + p;
        return fract(p);
    }
    
    float random(vec2 st)
    {
        return fract(sin(dot(st.xy, vec2(12.9898,78.233))) * 43758.5453123);
    }
    
    vec2 hash22(vec2 p)
    {
        vec3 p3 = fract(vec3(p.xyx) * vec3(0.1031, 0.1030, 0.0973));
        p3 += dot(p3, p3.yzx + 33.33);
        return fract((p3.xx + p3.yz) * p3.zy);
    
    }
    
    vec3 shift_color(vec2 uv, float off)
    {
        vec3 clr1 = texture(iChannel0, fract(uv - vec2(0.0, off))).rgb;
        vec3 clr2 = texture(iChannel0, fract(uv + vec2(off, off + off))).rgb;
        vec3 clr3 = texture(iChannel0, fract(uv - vec2(off, 0.0))).rgb;
    
        vec3 c1 = clr1 * vec3(1.000, 0.000, 0.000);
        vec3 c2 = clr2 * vec3(0.416, 0.353, 0.803);
        vec3 c3 = clr3 * vec3(0.500, 1.000, 0.831);
    
        vec3 color = vec3(0.0);
        color = max(color, c1);
        color = max(color, c2);
        color = max(color, c3);
    
        return color;
    }
    
    vec3 aberration(vec2 uv, vec2 off)
    {
        float r = texture(iChannel0, uv).r;
        float g = texture(iChannel0, clamp(uv - off, 0.0, 1.0)).g;
        float b = texture(iChannel0, clamp(uv - off - off, 0.0, 1.0)).b;
    
        return vec3(r, g, b);
    }
    
    vec2 glitch_color(vec2 uv, float lines, float r) {
        float y = floor(uv.y * lines) / lines;
        float off_right = random(vec2(r, y));
        float off_left = random(vec2(off_right, y));
    
        float rand = random(vec2(off_right, off_left));
    
        float condition = step(off_left, uv.x) * step(off_right, 1.0 - uv.x) * step(0.95, rand);
        uv.x = mix(uv.x, uv.x * 0.98, condition);
        return uv;
    }
    
    float stripes( float t, float w, float e )
    {
        return smoothstep((1.-e)/4.,(1.+e)/4.,w*abs(fract(t)-0.5));
    }
    
    float spike( float t, float c, float w, float s )
    {
        return smoothstep(0.,1.,s*w-abs(t-c)*s);
    }
    
    float vertical_areas( float t )
    {
        return
            3.0*spike(t,0.05, 0.095, 40.)+
            0.5*spike(t,0.15, 0.035, 40.)+
            0.2*spike(t, 0.2, 0.032, 40.)+
            0.7*spike(t, 0.3, 0.025, 40.)+
            0.7*spike(t, 0.35,0.037, 40.)+
            0.5*spike(t, 0.42,0.050, 40.)+
            3.0*spike(t, 0.5, 0.050, 40.)+
            0.1*spike(t, 0.59,0.055, 40.)+
            0.2*spike(t, 0.79,0.09,  10.)+
            3.0*spike(t, 0.95, 0.1,  40.);
    }
    
    float white_glitch( float t )
    {
        t *= 1.5;
        return 0.3333*step( 1.9, mod(t-1.4,3.9))*step( 1.1, mod(t,1.9))*(
            step( 0.9, mod(t,1.1)) +
            step( 0.8, mod(t,3.1) ) +
            step( 0.7, mod(t,1.3) ) );;
    }
    
    vec4 mainImage(in vec2 fragCoord)
    {
        vec2 uv = fragCoord;
    
        float lines = (stripes(uv.y*200.-uv.x*13.,0.5,0.9)+0.3)*vertical_areas(uv.x);
        float linesM = white_glitch(iTime)*(0.5 + uv.y*uv.y*0.5);
        lines = min(1.,lines*linesM);
        uv.x += lines*0.1;
        uv.y -= lines*0.05;
    
        float r = random(vec2(floor(iTime * 7.0) / 7.0));
        uv = glitch_color(uv, 30.0, floor(iTime * 5.0) / 5.0 + r);
        vec3 color = aberration(uv, vec2(0.001, 0.005));
    
        vec4 lb_rt_corners;
        float rr = random(vec2(floor(iTime * 3.0), floor(iTime * 3.0)));
        lb_rt_corners.x = hash11(rr);
        lb_rt_corners.y = hash11(lb_rt_corners.x);
        lb_rt_corners.z = hash11(lb_rt_corners.y);
        lb_rt_corners.w = hash11(lb_rt_corners.z);
    
        float condition = step(min(lb_rt_corners.x, lb_rt_corners.z), uv.x);
        condition *= step(max(lb_rt_corners.x, lb_rt_corners.z), 1.0 - uv.x);
        condition *= step(min(lb_rt_corners.y, lb_rt_corners.w), uv.y);
        condition *= step(max(lb_rt_corners.y, lb_rt_corners.w), 1.0 - uv.y);
        condition *= step(0.4, rr);
    
        color = max(color, shift_color(uv, 0.04) * condition);
    
        color += lines;
    
        return vec4(color, 1.0);
    }
    
    void main()
    {
        frag_color = mainImage(texCoordVarying);
    }

""",
        drawSize = drawSize
)
