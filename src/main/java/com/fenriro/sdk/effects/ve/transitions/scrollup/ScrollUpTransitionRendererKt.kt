/*
 * Keeps the scroll fragment shader as a private top-level string; the shift 2p² grows slowly then
 * fast, reaching 0.125 at p = 0.25 and 2, two full wraps, at p = 1.
 */
@file:JvmName("ScrollUpTransitionRendererKt")

package com.fenriro.sdk.effects.ve.transitions.scrollup

private val FRAGMENT_SHADER = """#version 300 es
    precision highp float;
    
    uniform float iTime;
    uniform sampler2D iChannel0;
    uniform float effectDuration; //sec
    
    in vec2 v_texCoord;
    out vec4 fragColor;

    void main()
    {
        float fxProgress = min(iTime / effectDuration, 1.);
        float slide = fxProgress * fxProgress * 2.;
        vec2 uv = v_texCoord;
        uv.y = fract(uv.y + slide);
        vec4 color = texture(iChannel0, uv);    
        fragColor = color;
    }
    """
