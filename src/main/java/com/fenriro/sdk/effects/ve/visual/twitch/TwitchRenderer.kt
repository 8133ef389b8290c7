/*
 * Produces a zoom pulse with radial blur that repeats every second. setupRender derives a scale
 * from time and uploads it to the `scale` uniform, which both shaders read. The vertex shader
 * pulls texture coordinates toward the center by that factor, so values below 1 zoom in. When
 * scale differs from 1, the fragment shader averages ten samples stretched outward from the
 * center.
 */
package com.fenriro.sdk.effects.ve.visual.twitch

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer
import kotlin.math.abs
import kotlin.math.sin

/**
 * With scale 0.5, the fragment step is 0.4*0.5/9, so the sample scales run from 1.0 to 1.2 around
 * the center.
 */
class TwitchRenderer(drawSize: Size) :
    AdaptiveVisualEffectRenderer(
        //language=GLSL
        """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    uniform float iTime;
    out vec2 texCoordVarying;
    
    uniform highp float scale;
    
    void main() {
        gl_Position = position;
        texCoordVarying = (texCoord - vec2(0.5)) * scale + vec2(0.5);
    }
""",
        //language=GLSL
        """#version 300 es
    precision mediump float;
    
    const int samplesCount = 10;

    in vec2 texCoordVarying;
    uniform sampler2D iChannel0;
    uniform highp float scale;
    
    out vec4 outColor;
    
    void main() {
        if (scale != 1.0) {
            float precomputedBlurScale =  0.4 * (1.0 - scale) / float(samplesCount - 1);
            outColor = vec4(0.0);
            for (int i = 0; i < samplesCount; i++) {
                float blurScale = 1.0 + precomputedBlurScale * float(i);
                outColor += texture(iChannel0, (texCoordVarying - vec2(0.5)) * blurScale + vec2(0.5));
            }
            outColor /= float(samplesCount);
        } else {
            outColor = texture(iChannel0, texCoordVarying);
        }
    }
""",
        drawSize
    ) {
    private val uniformScale = GLES20.glGetUniformLocation(mProgramHandle, "scale")

    /**
     * Computes 1 - |sin(pi*fraction)|/scaleFactor; for example, duration 0.15, factor 2 and time
     * 0.075 give fraction 0.5 and scale 0.5.
     */
    private fun calculateScale(timeSec: Double, durationSec: Double, scaleFactor: Double): Double {
        val fraction = (timeSec % durationSec) / durationSec
        return abs(sin(fraction * Math.PI)) * -1.0 / scaleFactor + 1.0
    }

    override fun setupRender(time: Float) {
        val t = time % 1.0
        var scale = 1.0

        // In the first 0.15 s there is one deep dip; up to 0.45 s there are three shallow dips
        // with period 0.1 (t=0.25 gives 0.8); the rest of the second stays at 1.
        if (t <= 0.15) {
            scale = calculateScale(t, 0.15, 2.0)
        } else if (t <= 0.45) {
            scale = calculateScale(t, 0.1, 5.0)
        }

        GLES20.glUniform1f(uniformScale, scale.toFloat())
    }
}
