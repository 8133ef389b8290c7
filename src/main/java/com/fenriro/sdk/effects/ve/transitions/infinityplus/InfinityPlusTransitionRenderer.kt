/*
 * Zoom transition through the centre, on one input texture. The unaltered frame first magnifies
 * into its centre pixel. It then grows back out of that centre colour inside a box with fading
 * edges until it is whole. setupRender supplies the duration that paces both halves.
 */
package com.fenriro.sdk.effects.ve.transitions.infinityplus

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * SINGLE_ITERATION gives t = clamp(iTime/effectDuration, 0, 1). FLIP_DIRECTION stays undefined, so
 * t rises from 0. While t < 0.5, s = 1 − 2t, and coordinates are scaled by smoothstep(s), so t = 0
 * shows the plain frame and the image zooms toward the centre as s shrinks. From 0.5 on, s = 2t −
 * 1, and coordinates are divided by min(smoothstep(s)·1.2, 1) inside a box that is blended toward
 * the centre colour. That box becomes fully opaque as s reaches 1.
 */
class InfinityPlusTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    "#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 v_texCoord;\n\n    void main()\n    {\n        gl_Position = position;\n        v_texCoord = texCoord;\n    }\n",
    "#version 300 es\n    precision highp float;\n    \n    in vec2 v_texCoord;\n    uniform sampler2D iChannel0;\n    uniform float iTime;\n    \n    out vec4 frag_color;\n    \n    #define SINGLE_ITERATION\n    //#define FLIP_DIRECTION\n    \n    uniform float effectDuration; //sec\n    \n    vec4 transition_infinity(vec2 uv)\n    {\n    #ifdef SINGLE_ITERATION\n        float t = clamp( iTime/effectDuration, 0., 1. );\n    #else\n        float t = clamp( fract( iTime/(effectDuration*2.) )*2., 0., 1. );\n    #endif\n    #ifdef FLIP_DIRECTION\n        t = 1.-t;\n    #endif\n    \n        vec3 c;\n        if( t < 0.5 )\n        {\n            t = 1. - t*2.;\n            uv = mix(smoothstep(0.,1.,uv),uv,t*t*0.75+0.25);\n            uv = uv*2. - 1.;\n            uv *= smoothstep(0.,1.,t);\n            uv = uv*0.5 + 0.5;\n            c = textureLod( iChannel0, uv, 0. ).xyz;\n        }\n        else\n        {\n            vec3 center_color = textureLod( iChannel0, vec2(0.5), 0. ).xyz;\n    \n            t = t*2. - 1.;\n    \n            float zoom_t = smoothstep(0.,1.,t);\n    \n            uv = mix(smoothstep(0.,1.,uv),uv,t*t*0.75+0.25);\n            uv = uv*2. - 1.;\n            uv /= clamp(zoom_t*1.2,0.,1.);\n    \n            vec2 axy = 1.-uv*uv;\n            vec2 uvbox = 1. - step(1.,abs(uv));\n            float a = uvbox.x*uvbox.y*axy.x*axy.y;\n            a = mix(a,1.,clamp((zoom_t*1.2-1.)/0.2,0.,1.));\n    \n            uv = uv*0.5 + 0.5;\n    \n            c = textureLod( iChannel0, uv, 0. ).xyz;\n    \n            c = mix( center_color, c, a );\n        }\t\n    \n        return vec4(c, 1.);\n    }\n    \n    void main()\n    {\n        frag_color = transition_infinity(v_texCoord);\n    }\n    ",
    drawSize
) {

    // Looked up once from the inherited program handle. It is -1 if the uniform is not active, and
    // GL ignores uploads to location -1.
    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        // This applies to whichever program is in use, so it must be called while this shader is
        // bound. The time argument is unused.
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}
