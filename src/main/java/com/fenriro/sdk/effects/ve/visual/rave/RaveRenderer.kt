/*
 * Paints a four-corner color gradient whose corners rotate over time and adds it on top of the
 * source frame. Only the shader sources are given here; they and the draw size are handed to
 * AdaptiveVisualEffectRenderer.
 */
package com.fenriro.sdk.effects.ve.visual.rave

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * The fragment shader takes time = mod(iTime * 3, 4) and calls rave four times with time cut into
 * unit segments. Each call blends every corner toward its neighbor and writes the result back, so
 * later calls build on earlier ones. Time 1.5 gives one full rotation, one half step, then two
 * calls with 0 that leave the corners unchanged. Globals restart from their initializers in every
 * fragment. The gradient mixes bl with tr and tl with br across x, then across y, is raised to the
 * power 1.5 and added to the texture color.
 */
class RaveRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader = /* language=GLSL 3.0*/ """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 texCoordVarying;

    void main()
    {
        gl_Position = position;
        texCoordVarying = texCoord;
    }
""",
    fragmentShader = /* language=GLSL 3.0*/ """#version 300 es
    precision highp float;

    uniform float iTime;
    uniform sampler2D iChannel0;

    in vec2 texCoordVarying;
    out vec4 frag_color;

    // start values
    const vec3 sx0y0 = vec3( 0.0, 0.0, 1.0 ); // Bottom Left
    const vec3 sx1y0 = vec3( 1.0, 0.0, 0.0 ); // Bottom Right
    const vec3 sx0y1 = vec3( 0.0, 1.0, 0.0 ); // Top Left
    const vec3 sx1y1 = vec3( 1.0, 0.0, 0.0 ); // Top Right

    // finish values
    const vec3 fx0y0 = vec3( 1.0, 0.0, 0.0 ); // Bottom Left
    const vec3 fx1y0 = vec3( 0.0, 0.0, 1.0 ); // Bottom Right
    const vec3 fx0y1 = vec3( 1.0, 0.0, 0.0 ); // Top Left
    const vec3 fx1y1 = vec3( 0.0, 1.0, 0.0 ); // Top Right


    vec3 x0y0 = vec3(0.0, 0.0, 1.0 );   // Bottom Left
    vec3 x1y0 = vec3(1.0, 0.0, 1.0);    // Bottom Right
    vec3 x0y1 = vec3(0.0, 1.0, 0.0);    // Top Left
    vec3 x1y1 = vec3(1.0, 0.0, 0.0);    // Top Right
    vec3 bl, br, tl, tr;


    void rave(float value)
    {
        bl = mix(x0y0, x1y0, clamp(value, 0.0, 1.0));
        br = mix(x1y0, x1y1, clamp(value, 0.0, 1.0));
        tl = mix(x0y1, x0y0, clamp(value, 0.0, 1.0));
        tr = mix(x1y1, x0y1, clamp(value, 0.0, 1.0));

        x0y0 = bl;
        x1y0 = br;
        x1y1 = tr;
        x0y1 = tl;
    }

    void main()
    {
        vec2 uv = texCoordVarying;

        const float speed = 3.0;
        float time = mod(iTime * speed, 4.0);

        rave(clamp(time, 0.0, 1.0));
        rave(clamp(time - 1.0, 0.0, 1.0));
        rave(clamp(time - 2.0, 0.0, 1.0));
        rave(clamp(time - 3.0, 0.0, 1.0));

        vec3 x0 = mix(bl, tr, uv.x);
        vec3 x1 = mix(tl, br, uv.x);
        vec3 clr = mix(x0, x1, uv.y);

        vec4 tex = texture(iChannel0, uv);

        clr = pow(clr, vec3(1.5)) + tex.rgb;

        frag_color = vec4(clr, 1.0);
    }
""",
    drawSize = drawSize
)
