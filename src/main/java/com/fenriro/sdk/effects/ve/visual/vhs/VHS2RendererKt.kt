/*
 * Holds the VHS2Renderer fragment shader, the formatters for the on-screen clock, and the builder
 * for overlay text that stays fixed across frames. The renderer builds the constant text once from
 * its grid width and formats the date and time every frame with the two shared formatters.
 */
@file:JvmName("VHS2RendererKt")

package com.fenriro.sdk.effects.ve.visual.vhs

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

/**
 * The image is split into row bands, and each band is divided into a random number of cells that
 * changes with iTime. A cell whose squared random value exceeds 0.95 gets a 0.6 bright band shaped
 * by a bounce curve; where uv.y is at least 0.9 or at most 0.03, the threshold is 0.92 and grain
 * is 1.5 times stronger. Elsewhere the band is kept only if random(grid) is at most 0.05. The
 * image is sharpened (5 times the center minus four neighbours), then each channel is remapped by
 * a cubic curve.
 */
internal const val fragment_effect_vhs2 = """#version 300 es
    precision highp float;

    uniform sampler2D iChannel0;
    uniform float iTime;
        
    in vec2 texCoordVarying;
        
    layout(location = 0) out vec4 out_color;
        
    float grain(vec2 uv)
    {
       const float strength = 14.0;
            
       float x = (uv.x + 4.0 ) * (uv.y + 4.0 ) * (iTime * 10.0);
       float grain = (mod((mod(x, 13.0) + 1.0) * (mod(x, 123.0) + 1.0), 0.01) - 0.005) * strength;
            
       return grain;
    }
        
    float random (in float x)
    {
       return fract(sin(x) * 10000.0);
    }
        
    float random (in vec2 st)
    {
       return fract(sin(dot(st.xy, vec2(12.9898,78.233))) * 43758.5453123);
    }
        
    float ease_in_out_bounce(float t)
    {
       if (t < 0.5) {
          return 8.0 * pow(2.0, 8.0 * (t - 1.0)) * abs(sin(t * 3.14 * 7.0));
       }
            
       return 1.0 - 8.0 * pow(2.0, -8.0 * t) * abs(sin(t * 3.14 * 7.0));
    }
        
    // Cubic Bezier
    float get_y_pos_cubic_bezier(float x)
    {
       // x *= 255.0;
       float p1 = pow(1.0 - x, 3.0); // * vec2(0.0, 0.1) +
       float p2 = 3.0 * x * pow(1.0 - x, 2.0);// * vec2(0.53, 0.59) +
       float p3 = 3.0 * x * x * (1.0 - x);// * vec2(0.88, 0.89) +
       float p4 = x * x * x;//  * vec3(1.0, 1.0);
            
       vec2 p = p1 * vec2(0.0, 24.0 / 255.0) + p2 * vec2(131.0 / 255.0, 148.0 / 255.0) + p3 * (226.0 / 255.0, 221.0 / 255.0) + p4 * vec2(255.0 / 255.0, 255.0 / 255.0);
       return p.y;
    }
        
    void main()
    {
       vec2 st = texCoordVarying;
       vec2 uv = st;
       float time = iTime;
            
       vec2 grid = vec2(random(time * floor(uv.y * 250.0)) * random(time) * 36.0, 1.0);
       if (grid.x < 0.0) {
          grid.x = 1.0;
       }
       st *= grid;
            
       vec2 ipos = floor(st);
       vec2 fpos = fract(st);
            
       float distortion = 0.0;
            
       float value = random(ipos.yx + grid * 2000.0);
       value = value * value;
            
       float grain = grain(uv);
       if (1.0 - uv.y > 0.1 && 1.0 - uv.y < 0.97) {
          if (value > 0.95) {
                distortion = 0.6;
          }
          value = random (grid);
          if (value > 0.05) {
                distortion = 0.0;
          }
       } else {
          if (value > 0.92) {
                distortion = 0.6;
          }
          grain *= 1.5;
       }

        vec2 pix = 1.0 / vec2(textureSize(iChannel0, 0).xy);

        vec3 tex = 5.0 * texture(iChannel0, uv).rgb
            - texture(iChannel0, uv + vec2(pix.x, 0.0)).rgb
            - texture(iChannel0, uv - vec2(pix.x, 0.0)).rgb
            - texture(iChannel0, uv + vec2(0.0, pix.y)).rgb
            - texture(iChannel0, uv - vec2(0.0, pix.y)).rgb;

       tex.r = get_y_pos_cubic_bezier(tex.r);
       tex.g = get_y_pos_cubic_bezier(tex.g);
       tex.b = get_y_pos_cubic_bezier(tex.b);
       // tex *= 0.0;
       vec3 color = tex;
            
       distortion *= ease_in_out_bounce(1.0 - fpos.x);
       color += vec3(distortion) + grain * 0.4;
            
       out_color = vec4(color, 1.0);
    }    
"""

/**
 * HH produces a 24-hour clock, and this formatter is shared by every renderer instance.
 */
internal val FORMAT_TIME = SimpleDateFormat("HH:mm", Locale.ENGLISH)
/**
 * Produces day.month.year followed by the abbreviated English weekday, which printDateTime
 * uppercases.
 */
internal val FORMAT_DATE = SimpleDateFormat("dd.MM.yyyy EE", Locale.ENGLISH)

/**
 * Places CAMERA1 and the PLAY line at column 1 on rows 3 and 4, and places SOURCE on row 3 with
 * its last character in column symbolsW-2.
 */
internal fun getConstVHS2Text(symbolsW: Int): IntArray {
    val list = mutableListOf<Int>()
    print("CAMERA1", 1, 3, list)
    print("PLAY \u007f", 1, 4, list)
    print("SOURCE", symbolsW - 7, 3, list)
    // Leaves ten cells for the left side. For example, with symbolsW 40 and a 35-character model,
    // max is 30, so the first 5 characters are dropped and the tail ends in column 39. If symbolsW
    // is under 10, max is negative and drop yields an empty string.
    val max = min(symbolsW - 7 - 1 - 2, Build.MODEL.length)
    // keep only the tail of the model name that fits on the line
    val tempModel = Build.MODEL.drop(Build.MODEL.length - max)
    print(tempModel, symbolsW - tempModel.length, 4, list)
    return list.toIntArray()
}
