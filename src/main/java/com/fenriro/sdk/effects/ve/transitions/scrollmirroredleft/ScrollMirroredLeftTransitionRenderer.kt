/*
 * Draws a horizontal scroll that mirrors the texture at its edges instead of wrapping it, with a
 * short motion blur. The renderer supplies the duration uniform, and the fragment shader turns
 * iTime into progress and averages eight nearby samples.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollmirroredleft

import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glUniform1f
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class ScrollMirroredLeftTransitionRenderer(
    drawSize: Size,
    private val effectDuration: Float
) : AdaptiveVisualEffectRenderer(
    "#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 v_texCoord;\n\n    void main()\n    {\n        gl_Position = position;\n        v_texCoord = texCoord;\n    }\n",
    FRAGMENT_SHADER,
    drawSize
) {

    /**
     * Read after the superclass constructor has set mProgramHandle; if the name is absent GL
     * returns -1.
     */
    private val uniformDuration = glGetUniformLocation(mProgramHandle, "effectDuration")

    /**
     * Only the duration is written here; iTime is not set here.
     */
    override fun setupRender(time: Float) {
        glUniform1f(uniformDuration, effectDuration)
    }
}

/**
 * With SCROLL_AXIS 0 and FLIP_DIRECTION undefined, x gains 2·smoothstep(t) and is folded back into
 * 0..1. Example: at t 0.5, x 0.3 becomes 1.3, which folds to 0.7. SINGLE_ITERATION clamps t to one
 * pass; without it, t would go 0 to 1 and then hold at 1 over each 2·effectDuration period. The
 * eight samples use lod 0 and are averaged.
 */
private const val FRAGMENT_SHADER = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    #define SINGLE_ITERATION
    #define SCROLL_AXIS 0 // 1 for vertical
    //#define FLIP_DIRECTION
    
    out vec4 frag_color;
    
    uniform float effectDuration; //sec
    
    vec2 uv_for_t( vec2 uv, float t )
    {
    #ifdef FLIP_DIRECTION
        uv[SCROLL_AXIS] -= 2.*smoothstep(0.,1.,t);
    #else
        uv[SCROLL_AXIS] += 2.*smoothstep(0.,1.,t);
    #endif
        return abs(mod(uv+1.,2.)-1.);
    }
    
    vec4 transition_scroll(vec2 uv)
    {
    #ifdef SINGLE_ITERATION
        float t = clamp( iTime/effectDuration, 0., 1. );
    #else
        float t = clamp( fract( iTime/(effectDuration*2.) )*2., 0., 1. );
    #endif
    
        const int num_samples = 8;
        const float dt = 0.005;
    
        vec3 c = vec3(0.);
    
        for( int i = 0; i < num_samples; ++i )
        {
            c += textureLod( iChannel0, uv_for_t( uv, t ), 0. ).xyz;
            t += dt*(1.-2.*abs(t-0.5));
        }
        c *= 1./float(num_samples);
    
        return vec4(c, 1.);
    }
    
    void main()
    {
        frag_color = transition_scroll(v_texCoord);
    }
    """
