/*
 * Fragment shader that mirrors the whip-left one but subtracts the slide, so rows move in the
 * opposite horizontal direction.
 */
@file:JvmName("WhipRightTransitionRendererKt")

package com.fenriro.sdk.effects.ve.transitions.whipright

/**
 * Example: slide 0.515 and uv.x 0.3 give -0.215, which is above -1, so fract samples x 0.785. When
 * slide nears 2 plus the hash, the difference drops to -1 or below and that row returns to its
 * original x.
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

        uv.x = uv.x - slide;
        uv.x = uv.x > -1. ? fract(uv.x) : v_texCoord.x;

        vec4 color = texture(iChannel0, uv);
        fragColor = color;
    }
    """
