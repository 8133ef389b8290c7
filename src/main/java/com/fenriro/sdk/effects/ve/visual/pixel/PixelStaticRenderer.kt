/*
 * Pixelates the input into fixed 15 by 15 pixel blocks, each showing the colour at its
 * smallest-coordinate corner.
 */
package com.fenriro.sdk.effects.ve.visual.pixel

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Block size in texture units is 15 / iResolution per axis, so at a width of 1080 one block spans
 * about 0.0139, and coordinates are floored to multiples of it.
 */
class PixelStaticRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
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

    out vec4 frag_color;

    void main()
    {
        vec2 pixel_size = vec2(15.0);
        vec2 dxdy = pixel_size / iResolution;
        vec2 uv = dxdy * floor(texCoordVarying / dxdy);

        frag_color = texture(iChannel0, uv);
    }

""", drawSize = drawSize
)
