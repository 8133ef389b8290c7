/*
 * Adds a flash of light to each frame: setupRender turns the progress value into an eased
 * brightness and a seeded random light point. It writes them to the color and pointOfLight
 * uniforms, and the fragment shader adds factor2 times color onto the sampled texel.
 */
package com.fenriro.sdk.effects.ve.visual.flash

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer
import com.fenriro.sdk.core.effects.BNBValuesAnimatorParameters
import com.fenriro.sdk.effects.ve.visual.NativeInterpolator
import gl.GlUtils
import java.util.Random

internal class FlashRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(VERTEX_SHADER, FRAGMENT_SHADER, drawSize) {

    companion object {
        private const val VERTEX_SHADER = """#version 300 es
   in vec4 position;
   in vec2 texCoord;
   out vec2 texCoordVarying;
   void main()
   {
      gl_Position = position;
      texCoordVarying = texCoord;
   }
"""

        /**
         * factor2 is 10 times z minus the squared distance to the light, clamped to 0..1. With z =
         * 100 it is 1 across the whole frame, so only a z below about 0.6 gives a visible falloff.
         */
        private const val FRAGMENT_SHADER = """#version 300 es
    precision highp float;
    uniform sampler2D iChannel0;
    uniform highp vec4 color;
    uniform highp vec4 pointOfLight;
    in highp vec2 texCoordVarying;
    out vec4 frag_color;

    void main()
    {
        highp vec2 lightDir = pointOfLight.xy - texCoordVarying;
        highp float factor2 = clamp((10.0 * pointOfLight.z - dot(lightDir, lightDir)), 0.0, 1.0);
        frag_color = texture(iChannel0, texCoordVarying) + factor2 * color;
    }
"""
    }

    private val rand = Random()
    private val uniformColor = GLES20.glGetUniformLocation(mProgramHandle, "color")
    private val uniformPoint = GLES20.glGetUniformLocation(mProgramHandle, "pointOfLight")
    private val animatorParams : BNBValuesAnimatorParameters

    init {
        GlUtils.checkGlError(" Load Flash ")
        animatorParams = BNBValuesAnimatorParameters(150, 0, 0, 500.toLong(), 10000, false)
    }

    override fun setupRender(progress: Float) {
        val v = NativeInterpolator.animatedFloatExpoEaseInOut(animatorParams,progress,0f,0.7f)
        // Seeding from progress makes x and z depend only on progress, so re-rendering the same
        // frame gives the same light point.
        rand.setSeed((progress * 1_000_000).toLong())
        val x = rand.nextFloat()*2
        val z = rand.nextFloat()*255

        GLES20.glUniform4f(uniformColor, v, v, v, v)
        GLES20.glUniform4f(uniformPoint, x, 0f, z, 0f)
    }
}
