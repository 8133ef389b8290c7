/*
 * Gives a film-strip look: the frame repeats in tiles split by black gaps, zooms out on a timer to
 * reveal neighbouring columns, and scrolls those side columns vertically.
 */
package com.fenriro.sdk.effects.ve.visual.film

import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer

internal class FilmRender(drawSize: Size) : AdaptiveVisualEffectRenderer(vertexShader, fragmentShader, drawSize) {

    companion object {
        private const val vertexShader = """#version 300 es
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
         * Zoom repeats every 5.4: with m = mod(iTime,5.4), zoom is 2 for m from 0.7 to 3.7, 1 for
         * m from 4.4 to 5.4, and eased in between. floor(uv.x+0.5) is the column index, so at zoom
         * 2 columns -1 and 1 slide opposite ways at 2.5 per unit while column 0 stays still; at
         * zoom 1 only column 0 shows.
         */
        private const val fragmentShader = """#version 300 es
    precision highp float;
    
    in vec2 v_texCoord;
    uniform sampler2D iChannel0;
    uniform float iTime;
    
    out vec4 frag_color;
    
    vec4 effect_film(vec2 uv)
    {
        vec2 sz = vec2(textureSize(iChannel0,0));
        float aspect = sz.x/sz.y;
    
        const float scroll_speed = 2.5;
        const float zoom_transition_time = 0.7;
        const float zoomed_duration = 3.;
        const float normal_duration = 1.;
    
        float t = zoomed_duration/2. + zoom_transition_time - abs(mod(iTime,zoom_transition_time*2.+zoomed_duration+normal_duration)-zoomed_duration/2. - zoom_transition_time);
        float zoom = clamp( t/zoom_transition_time, 0., 1. );
        zoom = 1.+smoothstep(0.,1.,zoom);
        float yoffset = iTime*scroll_speed;
    
        const float gap_x = 0.05;
        vec2 gap = vec2(gap_x,gap_x*aspect);
    
        uv -= 0.5;
        uv *= zoom;
        uv.y -= yoffset*floor(uv.x+0.5);
        uv = fract((uv+0.5)/(1.+gap))*(1.+gap);
        vec2 black = 1.-step(1.,uv);
    
        vec3 c = textureLod(iChannel0,uv,0.).xyz*(black.x*black.y);
    
        return vec4( c, 1. );
    }
    
    void main()
    {
        frag_color = effect_film(v_texCoord);
    }
"""
    }
}
