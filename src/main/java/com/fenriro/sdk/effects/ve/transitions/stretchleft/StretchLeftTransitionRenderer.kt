/*
 * Draws a horizontal stretch transition with an OpenGL ES 3.0 shader pair. The vertex shader
 * passes position and texture coordinates through unchanged. The fragment shader remaps the x
 * coordinate it samples from iChannel0 according to progress. This renderer sets only
 * effectDuration; iTime and iChannel0 are not set here.
 */
package com.fenriro.sdk.effects.ve.transitions.stretchleft

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

class StretchLeftTransitionRenderer(drawSize: Size,
                                    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(VERTEX_SHADER, FRAGMENT_SHADER, drawSize) {

    /**
     * Read once during construction, after the superclass has built mProgramHandle; a name the
     * program lacks gives -1, which glUniform1f ignores.
     */
    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(time: Float) {
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}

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
 * Progress t runs from 0 to 1, with the #else looping variant compiled out. Below 0.5 the sampled
 * span shrinks toward x=1; from 0.5 on it shrinks toward x=0; the image is undistorted at both
 * ends. At t=0.4, s=1/(1+0.0256·500)≈0.072, so uv.x=0 samples about 0.928.
 */
private const val FRAGMENT_SHADER =
    """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    #define SINGLE_ITERATION
    //#define FLIP_DIRECTION
    
    uniform float effectDuration; //sec
    const float max_stretch = 500.;
    
    vec4 transition_stretch(vec2 uv)
    {
    #ifdef SINGLE_ITERATION
        float t = clamp( iTime/effectDuration, 0., 1. );
    #else
        float t = clamp( fract( iTime/(effectDuration*2.) )*2., 0., 1. );
    #endif
    #ifdef FLIP_DIRECTION
        t = 1.-t;
    #endif
        if( t < 0.5 )
        {
            float s = 1./(1. + t*t*t*t*max_stretch);
            uv.x = (uv.x-1.)*s + 1.;
        }
        else
        {
            t -= 1.;
            float s = 1./(1. + t*t*t*t*max_stretch);
            uv.x = uv.x*s;
        }
    
        vec3 c = textureLod( iChannel0, uv, 0. ).xyz;
    
        return vec4(c, 1.);
    }
    
    void main()
    {
        frag_color = transition_stretch(v_texCoord);
    }
    """
