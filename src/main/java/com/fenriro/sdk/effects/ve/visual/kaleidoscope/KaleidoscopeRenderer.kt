/*
 * Shows four half-scale copies of the frame, one per quadrant, mirrored so that all meet at the
 * centre.
 */
package com.fenriro.sdk.effects.ve.visual.kaleidoscope

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Example: st (0.9, 0.1) gives fract (0.8, 0.2); x flips as st.x > 0.5 and y as st.y < 0.5,
 * sampling (0.2, 0.8); every quadrant samples near texture corner (1, 0) at the centre.
 */
class KaleidoscopeRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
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

    out vec4 frag_color;

    void main()
    {
        vec2 st = texCoordVarying;
        vec2 uv = fract(st * 2.0);
        
        uv.x = st.x > 0.5 ? 1.0 - uv.x : uv.x;
        uv.y = st.y < 0.5 ? 1.0 - uv.y : uv.y;

        frag_color = texture(iChannel0, uv);
    }
""",
    drawSize = drawSize
)
