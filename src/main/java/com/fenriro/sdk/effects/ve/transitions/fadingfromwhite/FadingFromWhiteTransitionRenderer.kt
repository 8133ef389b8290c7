/*
 * Renders a flash-to-white transition: the shader adds a white term that rises and then falls
 * while the frame itself fades in from black. The effectDuration uniform location is found once in
 * init, and the value is uploaded on every setupRender call.
 */
package com.fenriro.sdk.effects.ve.transitions.fadingfromwhite

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

/**
 * This is OpenGL effect renderer.
 * [drawSize] - passed to parent class [AdaptiveVisualEffectRenderer]
 * [effectDuration] - used in [setupRender] for uniform [uniformDuration]
 * */
internal class FadingFromWhiteTransitionRenderer(drawSize: Size, private val effectDuration: Float) :
    AdaptiveVisualEffectRenderer(
        VERTEX_SHADER,
        FRAGMENT_SHADER,
        drawSize
    ) {
    private val uniformDuration: Int

    init {
        uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")
    }

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }

    companion object {

        private const val VERTEX_SHADER =
            """#version 300 es
    in vec4 position;
    in vec2 texCoord;
    out vec2 v_texCoord;

    void main()
    {
        gl_Position = position;
        v_texCoord = texCoord;
    }
"""
        /**
         * t runs from -1 at iTime 0 to 2 at effectDuration, so the frame starts black. At iTime =
         * effectDuration/3, t = 0 gives pure white (ww 1, wc 0). From two thirds of the duration
         * onward, t ≥ 1 shows the plain frame.
         */
        private const val FRAGMENT_SHADER =
            """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    uniform float effectDuration; //sec
    
    vec4 effect_fading_from_white(vec2 uv)
    {
        float t = iTime*(3./effectDuration) - 1.;
        float ww = clamp( 1.-abs( t ), 0., 1. );
        float wc = clamp( t, 0., 1. );
        vec3 c = textureLod( iChannel0, uv, 0. ).xyz;
        return vec4( wc*c + ww, 1. );
    }
    
    void main()
    {
        frag_color = effect_fading_from_white(v_texCoord);
    }
    """
    }
}
