/*
 * Cross-fades the frame with a magnified center crop of itself. setupRender eases a zoom scale
 * from 1 to 5 and a mix weight from 1 to 0, then uploads both as uniforms. The vertex shader maps
 * texCoord into the crop as rect.xy + texCoord * rect.zw.
 */
package com.fenriro.sdk.effects.ve.visual.soul

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer
import com.fenriro.sdk.core.effects.BNBValuesAnimatorParameters
import com.fenriro.sdk.effects.ve.visual.NativeInterpolator
import gl.GlUtils
import kotlin.math.max
import kotlin.math.min

class SoulRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
    vertexShader = """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    uniform vec4 rect;

    out vec2 texCoordVarying;
    out vec2 modifiedTexCoordVarying;

    void main()
    {
        gl_Position = position;
        modifiedTexCoordVarying = rect.xy + texCoord * rect.zw;
        texCoordVarying = texCoord;
    }
""",
    fragmentShader = """#version 300 es
    precision highp float;

    in vec2 texCoordVarying;
    in vec2 modifiedTexCoordVarying;
    uniform sampler2D iChannel0;
    uniform vec4 alpha;

    out vec4 frag_color;

    void main()
    {
        vec4 result = texture(iChannel0, texCoordVarying);
        vec4 modifiedResult = texture(iChannel0, modifiedTexCoordVarying);
        frag_color = mix(result, modifiedResult, alpha.x);
    }
""",
    drawSize = drawSize
) {
    private val rectUniformLocation = GLES20.glGetUniformLocation(mProgramHandle, "rect")
    private val alphaUniformLocation = GLES20.glGetUniformLocation(mProgramHandle, "alpha")

    init {
        // Runs after the two uniform lookups above, since Kotlin runs property initializers and
        // init blocks in declaration order.
        GlUtils.checkGlError(" Load Soul ")
    }

    private val animatorParams = BNBValuesAnimatorParameters(
        1200L,
        0L,
        0L,
        0L,
        10_000,
        false
    )

    override fun setupRender(timeSeconds: Float) {
        // Both values share one set of animator parameters, so the zoom grows while the crop fades
        // out. At weight 1 only the crop shows; at 0 only the plain frame shows.
        val scale = NativeInterpolator.animatedFloatQuadEaseInOut(animatorParams, timeSeconds, 1f, 5f)
        val alpha = NativeInterpolator.animatedFloatQuadEaseInOut(animatorParams, timeSeconds, 1F, 0F)
        // A scale of 2 gives w = h = 0.5 and x = y = 0.25, so the middle half is stretched over
        // the frame. Scales below 1 are held at the full frame.
        val w: Float = min(1f / scale, 1f)
        val h: Float = min(1f / scale, 1f)
        val x = fitToUpperBound(max(0.5f - w * 0.5f, 0f), w)
        val y = fitToUpperBound(max(0.5f - h * 0.5f, 0f), h)
        GLES20.glUniform4f(rectUniformLocation, x, y, w, h)
        // The fragment shader reads only the x component.
        GLES20.glUniform4f(alphaUniformLocation, alpha, alpha, alpha, alpha)
    }

    // Moves the start back so that start + size does not go past 1
    private fun fitToUpperBound(start: Float, size: Float): Float {
        // For start 0.6 and size 0.5, end is 1.1 and the start becomes 0.5.
        val end = start + size
        return if (end > 1f) start + (1f - end) else start
    }
}
