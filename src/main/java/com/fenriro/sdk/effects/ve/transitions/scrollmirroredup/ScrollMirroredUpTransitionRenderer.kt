/*
 * Renders a mirrored vertical scroll. The fragment shader is the horizontal version with
 * SCROLL_AXIS 1 and FLIP_DIRECTION left undefined, so it adds 2*smoothstep(t) to y before folding
 * with abs(mod(y+1,2)-1). It averages 8 slightly later samples of iChannel0 into an opaque color.
 * t is iTime over effectDuration, clamped to 0..1.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollmirroredup

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class ScrollMirroredUpTransitionRenderer(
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
    FRAGMENT_SHADER,
    drawSize
) {

    /**
     * This runs after the base constructor, so it needs mProgramHandle to already name the linked
     * program. It needs a current GL context.
     */
    private val uniformDuration = GLES20.glGetUniformLocation(mProgramHandle, "effectDuration")

    override fun setupRender(timeMsec: Float) {
        // timeMsec is ignored. For example, with uv.y 0.25 at t 0.5, 1.25 folds to 0.75, a
        // mirrored frame. At t 1, 2.25 folds back to 0.25, so the transition ends on the
        // unmirrored image.
        GLES20.glUniform1f(uniformDuration, effectDuration)
    }
}

/**
 * iChannel0 is the source texture, effectDuration is the duration of the effect in seconds.
 * With SINGLE_ITERATION defined the effect plays only once, otherwise it repeats.
 * SCROLL_AXIS determines scrolling axis 0 = x axis, 1 = y axis
 * FLIP_DIRECTION determines direction of scrolling
 */
private const val FRAGMENT_SHADER = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    #define SINGLE_ITERATION
    #define SCROLL_AXIS 1 // 1 for vertical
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
