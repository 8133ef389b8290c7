/*
 * Renders the spin transition: the fragment shader turns each pixel's aspect-corrected polar angle
 * by one full turn over effectDuration, plus a per-ring pseudo-random twist that peaks midway,
 * then maps back to texture space and samples. The base receives both shaders and the draw size;
 * init, run after the base constructor, reads the duration uniform location from mProgramHandle,
 * and setupRender uploads it.
 */
package com.fenriro.sdk.effects.ve.transitions.spinright

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * Twist worked at progress 0.25: modulation 4·0.25·0.75 = 0.75, so each radius band of width
 * 1/(width·0.5) turns by up to 0.375 extra radians; at progress 0 and 1 the twist is zero and the
 * full turn leaves the source unchanged.
 */
internal class SpinRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 v_texCoord;

    void main()
    {
        gl_Position = position;
        v_texCoord = texCoord;
    }
""",
    """#version 300 es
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
        float fxProgress = min(iTime / effectDuration, 1.);

        vec2 tex_sz = vec2(textureSize(iChannel0, 0));
        float aspect = tex_sz.x / tex_sz.y;

        vec2 v = v_texCoord * 2. - 1.;
        v.y /= aspect;

        float r = length(v);
        float a = atan(v.y, v.x);

        a += fxProgress * 6.2831853;

        float twist_rings = float(textureSize(iChannel0, 0).x) * 0.5; // 2px wide rings
        const float max_twist = 0.5; // radians
        float twist_modulate = max(4. * fxProgress * (1. - fxProgress), 0.); // quadratic from 0 at fxProgress=0, through 1 at fxProgress=0.5 and to 0 at fxProgress=1
        a += hash1(floor(r * twist_rings)) * max_twist * twist_modulate;

        vec2 uv = vec2(cos(a), sin(a)) * r;
        uv.y *= aspect;
        uv = uv * 0.5 + 0.5;

        vec4 color = texture(iChannel0, uv);
        fragColor = color;
    }
    """,
    drawSize
) {

    private val uniformDuration: Int

    init {
        uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")
    }

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}
