/*
 * GL renderer for the whip-left transition, pairing a pass-through vertex shader with the
 * whip-left FRAGMENT_SHADER and feeding it the effect duration before each render.
 */
package com.fenriro.sdk.effects.ve.transitions.whipleft

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

class WhipLeftTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    "#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 v_texCoord;\n\n    void main()\n    {\n        gl_Position = position;\n        v_texCoord = texCoord;\n    }\n",
    FRAGMENT_SHADER,
    drawSize
) {

    /**
     * Looked up once, from the program the base class has already linked; glGetUniformLocation
     * returns -1 if the shader lacks the uniform.
     */
    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    /**
     * The shader divides iTime by this value, so it must be set before every draw.
     */
    override fun setupRender(frameDurationMs: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}
