/*
 * Fragment shader that slides 2-texel-high rows sideways by a quadratic progress term plus a
 * per-row hash offset, wrapping horizontally.
 */
@file:JvmName("WhipLeftTransitionRendererKt")

package com.fenriro.sdk.effects.ve.transitions.whipleft

/**
 * Example: progress 0.5 gives slide 0.5; with hash 0.1 it adds 0.015. For uv.x 0.3 the sum is
 * 0.815, under 2, so fract samples x 0.815. Once the sum reaches 2, the row samples its original
 * position.
 */
internal const val FRAGMENT_SHADER = """#version 300 es
    precision highp float;
    
    uniform float iTime;
    uniform sampler2D iChannel0;
    uniform float effectDuration; //sec
    
    in vec2 v_texCoord;
    out vec4 fragColor;
    
    float hash1(float p)
    {
        p = fract(p * .1031);
        p *= p + 33.33;
        p *= p + p;
        return fract(p);
    }

    void main()
    {
        float fxProgress = min(iTime / effectDuration,  1.);
        float slide = fxProgress * fxProgress * 2.;
        vec2 uv = v_texCoord;

        float whip_lines = float(textureSize(iChannel0, 0).y) * 0.5; // 2px wide lines
        const float max_whip = 0.15;
        slide += hash1(floor(uv.y * whip_lines)) * max_whip;

        uv.x = uv.x + slide;
        uv.x = uv.x < 2. ? fract(uv.x) : v_texCoord.x;

        vec4 color = texture(iChannel0, uv);
        fragColor = color;
    }
    """
