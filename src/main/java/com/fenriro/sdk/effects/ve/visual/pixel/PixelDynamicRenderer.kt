/*
 * Pixelates the input with a block size that grows and shrinks on a 3 second loop, snapping each
 * texture coordinate to the corner of its block.
 */
package com.fenriro.sdk.effects.ve.visual.pixel

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * t rises from 0 to 1 over 1.5 s and then falls back, and the block size is 100 * t clamped to
 * 1..100 pixels of iResolution. At iTime 0.75, t is 0.5 and blocks are 50 px, so with a width of
 * 1000 an x of 0.123 snaps to 0.1.
 */
class PixelDynamicRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader =
        """#version 300 es
   in vec4 position;
   in vec2 texCoord;
   out vec2 texCoordVarying;
   void main()
   {
      gl_Position = position;
      texCoordVarying = texCoord;
   }
""", fragmentShader =
        """#version 300 es
    precision highp float;

    in vec2 texCoordVarying;
    uniform sampler2D iChannel0;
    uniform vec2 iResolution;
    uniform float iTime;

    out vec4 frag_color;

    void main()
    {
        const float max_pixel_size = 100.0;
        float t = mod(iTime, 3.0);
        t = mix(t / 1.5, 1.0 - (t - 1.5) / 1.5, step(1.5, t));
        
        vec2 pixel_size = clamp(vec2(max_pixel_size) * t, 1.0, max_pixel_size);

        vec2 dxdy = pixel_size / iResolution;
        vec2 uv = dxdy * floor(texCoordVarying / dxdy);

        frag_color = texture(iChannel0, uv);
    }

""", drawSize = drawSize
)
