/*
 * Warps the input frame radially about its centre in a pulse that repeats twice a second.
 */
package com.fenriro.sdk.effects.ve.visual.zoom

import android.util.Size

import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * k ramps from -1 up toward 0 each half second, and a sample's distance d from the centre becomes
 * d(1 + k d²). At k = -1, a pixel at d = 0.5 samples from d = 0.375, which stretches the image
 * outward.
 */
internal class Zoom2Renderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader = """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 texCoordVarying;

    void main()
    {
        gl_Position = position;
        texCoordVarying = texCoord;
    }
""",
    fragmentShader = """#version 300 es
    precision highp float;
    in vec2 texCoordVarying;
    uniform sampler2D iChannel0;
    uniform float     iTime;

    out vec4 frag_color;

    void main()
    {
        vec2 uv = texCoordVarying - vec2(0.5);
        
        float d = length(uv);
        float k = fract(iTime * 2.0) - 1.0;

        d = d * (1.0 + k * d * d);
        frag_color = texture(iChannel0, vec2(0.5) + normalize(uv) * d);
    }

""",
    drawSize = drawSize
)
