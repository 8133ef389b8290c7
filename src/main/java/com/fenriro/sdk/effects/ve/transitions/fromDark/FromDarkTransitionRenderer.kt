/*
 * Fades a frame up from black on the GPU. The fragment shader scales each pixel of iChannel0 by
 * the elapsed fraction of effectDuration, and setupRender uploads that duration as a uniform.
 */
package com.fenriro.sdk.effects.ve.transitions.fromDark

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * The fragment shader sets t = clamp(iTime/effectDuration, 0, 1) and outputs t times the sampled
 * colour with alpha 1. For example, with effectDuration 2 and iTime 0.5, t is 0.25, so the frame
 * is a quarter as bright; from iTime 2 on it is full colour.
 */
class FromDarkTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    "#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 v_texCoord;\n\n    void main()\n    {\n        gl_Position = position;\n        v_texCoord = texCoord;\n    }\n",
    "#version 300 es\n    precision highp float;\n    \n    in vec2 v_texCoord;\n    uniform sampler2D iChannel0;\n    uniform float iTime;\n    \n    out vec4 frag_color;\n    \n    uniform float effectDuration; //sec\n    \n    vec4 effect_from_dark(vec2 uv)\n    {\n        float t = clamp(iTime/effectDuration,0.,1.);\n        vec3 c = textureLod( iChannel0, uv, 0. ).xyz;\n        return vec4( t*c, 1. );\n    }\n    \n    void main()\n    {\n        frag_color = effect_from_dark(v_texCoord);\n    }\n    ",
    drawSize
) {

    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        // glUniform1f writes to the program currently in use, so this must run while this shader
        // is bound. The time argument is not read here.
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}
