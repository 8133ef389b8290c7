/*
 * Renders a lens-distortion blur with colour fringes over the iChannel0 image and fades it toward
 * a darker version as the effect progresses. The fragment shader averages seven distorted samples
 * per pixel, each weighted by colour channel. It raises each sample to 1/2.2 first, divides the
 * sum by the per-channel weight sum and raises the result back to 2.2. It then adds rnd/255, using
 * the same per-pixel, per-frame random value that offsets the sample positions. The uniform
 * location is looked up once at construction, and setupRender turns a progress value into the
 * amount of the final power-1.6 blend.
 */
package com.fenriro.sdk.effects.ve.visual.cathode

import android.opengl.GLES20
import android.util.Size
import com.fenriro.sdk.core.effects.AdaptiveVisualEffectRenderer
import com.fenriro.sdk.core.effects.BNBValuesAnimatorParameters
import com.fenriro.sdk.effects.ve.visual.NativeInterpolator
import gl.GlUtils

/**
 * Before sampling, barrel_blur remaps uv by the size of a fully distorted corner.
 * distort(vec2(1.0), 1.0, ...) uses dist 0.04, so brownConradyDistortion gets 3 and r2 = 2. The
 * scale is then 1 + 0.3*2 - 0.075*4 = 1.3, which gives oversiz 1.15. As a result uv 0..1 becomes
 * about 0.115..0.885, so distorted samples land near the texture edge instead of far outside it.
 * The seven samples run t from rnd/6 upward in steps of 1/6. spectrum_offset_rgb gives pure red at
 * t = 0, green at 0.5 and blue at 1, and larger t distorts more, so blue is displaced most.
 */
class CathodeRenderer(drawSize: Size) : AdaptiveVisualEffectRenderer(
    """#version 300 es
   in vec4 position;
   in vec2 texCoord;
   out vec2 texCoordVarying;
   void main()
   {
      gl_Position = position;
      texCoordVarying = texCoord;
   }
""", """#version 300 es
    precision highp float;
    uniform float     iTime;                 // shader playback time (in seconds)

    uniform vec4 phaseUniform;

    in vec2 texCoordVarying;
    out vec4 frag_color;
    uniform sampler2D iChannel0;

    float remap( float t, float a, float b ) {return clamp( (t - a) / (b - a), 0.0, 1.0 ); }
    vec2 remap( vec2 t, vec2 a, vec2 b ) { return clamp( (t - a) / (b - a), 0.0, 1.0 ); }

    //float linterp( float t ) {
    //    return clamp( 1.0 - abs( 2.0*t - 1.0 ), 0.0, 1.0 );
    //


    //note: input [0;1]
    vec3 spectrum_offset_rgb( float t )
    {
        //note: optimisation from https://social.example/status/1
        //t = 3.0 * t - 0.5;
        //vec3 ret = clamp( vec3(1.0-t, 1.0-abs(t-1.0), t-1.0), 0.0, 1.0);
        float t0 = 3.0 * t - 1.5;
        vec3 ret = clamp( vec3( -t0, 1.0-abs(t0), t0), 0.0, 1.0);

        //note: old crappy code
        //vec3 ret;
        //float lo = step(t,0.5);
        //float hi = 1.0-lo;
        //float w = linterp( remap( t, 1.0/6.0, 5.0/6.0 ) );
        //ret = vec3(lo,1.0,hi) * vec3(1.0-w, w, 1.0-w);

        return ret;
        //return smoothstep( vec3(0.0), vec3(1.0), ret );
        //return pow( ret, vec3(1.0/2.2) );

    }

    const float gamma = 2.2;
    vec3 lin2srgb( vec3 c )
    {
        return pow( c, vec3(gamma) );
    }
    vec3 srgb2lin( vec3 c )
    {
        return pow( c, vec3(1.0/gamma));
    }


    vec3 yCgCo2rgb(vec3 ycc)
    {
        float R = ycc.x - ycc.y + ycc.z;
        float G = ycc.x + ycc.y;
        float B = ycc.x - ycc.y - ycc.z;
        return vec3(R,G,B);
    }

    vec3 spectrum_offset_ycgco( float t )
    {
        //vec3 ygo = vec3( 1.0, 1.5*t, 0.0 ); //green-pink
        //vec3 ygo = vec3( 1.0, -1.5*t, 0.0 ); //green-purple
        vec3 ygo = vec3( 1.0, 0.0, -1.25*t ); //cyan-orange
        //vec3 ygo = vec3( 1.0, 0.0, 1.5*t ); //brownyello-blue
        return yCgCo2rgb( ygo );
    }

    vec3 yuv2rgb( vec3 yuv )
    {
        vec3 rgb;
        rgb.r = yuv.x + yuv.z * 1.13983;
        rgb.g = yuv.x + dot( vec2(-0.39465, -0.58060), yuv.yz );
        rgb.b = yuv.x + yuv.y * 2.03211;
        return rgb;
    }


    // ====

    //note: from https://www.shadertoy.com/view/XslGz8
    vec2 radialdistort(vec2 coord, vec2 amt)
    {
        vec2 cc = coord - 0.5;
        return coord + 2.0 * cc * amt;
    }

    // Given a vec2 in [-1,+1], generate a texture coord in [0,+1]
    vec2 barrelDistortion( vec2 p, vec2 amt )
    {
        p = 2.0 * p - 1.0;

        /*
        const float maxBarrelPower = 5.0;
        //note: http://glsl.heroku.com/e#3290.7 , copied from Sample Blog
        float theta  = atan(p.y, p.x);
        vec2 radius = vec2( length(p) );
        radius = pow(radius, 1.0 + maxBarrelPower * amt);
        p.x = radius.x * cos(theta);
        p.y = radius.y * sin(theta);

        /*/
        // much faster version
        //const float maxBarrelPower = 5.0;
        //float radius = length(p);
        float maxBarrelPower = sqrt(5.0);
        float radius = dot(p,p); //faster but doesn't match above accurately
        p *= pow(vec2(radius), maxBarrelPower * amt);
        /* */

        return p * 0.5 + 0.5;
    }

    //note: from https://www.shadertoy.com/view/MlSXR3
    vec2 brownConradyDistortion(vec2 uv, float dist)
    {
        uv = uv * 2.0 - 1.0;
        // positive values of K1 give barrel distortion, negative give pincushion
        float barrelDistortion1 = 0.1 * dist; // K1 in text books
        float barrelDistortion2 = -0.025 * dist; // K2 in text books

        float r2 = dot(uv,uv);
        uv *= 1.0 + barrelDistortion1 * r2 + barrelDistortion2 * r2 * r2;
        //uv *= 1.0 + barrelDistortion1 * r2;

        // tangential distortion (due to off center lens elements)
        // is not modeled in this function, but if it was, the terms would go here
        return uv * 0.5 + 0.5;
    }

    vec2 distort( vec2 uv, float t, vec2 min_distort, vec2 max_distort )
    {
        vec2 dist = mix( min_distort, max_distort, t );
        //return radialdistort( uv, 2.0 * dist );
        //return barrelDistortion( uv, 1.75 * dist ); //distortion at center
        return brownConradyDistortion( uv, 75.0 * dist.x );
    }

    // ====

    vec3 spectrum_offset_yuv( float t )
    {
        //vec3 yuv = vec3( 1.0, 3.0*t, 0.0 ); //purple-green
        //vec3 yuv = vec3( 1.0, 0.0, 2.0*t ); //purple-green
        vec3 yuv = vec3( 1.0, 0.0, -1.0*t ); //cyan-orange
        //vec3 yuv = vec3( 1.0, -0.75*t, 0.0 ); //brownyello-blue
        return yuv2rgb( yuv );
    }

    vec3 spectrum_offset( float t )
    {
          return spectrum_offset_rgb( t );
           //return srgb2lin( spectrum_offset_rgb( t ) );
        //return lin2srgb( spectrum_offset_rgb( t ) );

        //return spectrum_offset_ycgco( t );
        //return spectrum_offset_yuv( t );
    }

    // ====

    float nrand( vec2 n )
    {
        return fract(sin(dot(n.xy, vec2(12.9898, 78.233)))* 43758.5453);
    }

    vec3 render( vec2 uv )
    {
        return srgb2lin(texture( iChannel0, uv ).rgb );
    }

    vec4 barrel_blur(vec2 uv)
    {
        const float MAX_DIST_PX = 50.0;
        float max_distort_px = MAX_DIST_PX;
        vec2 max_distort = vec2(0.04);
        vec2 min_distort = 0.5 * max_distort;

        //vec2 oversiz = vec2(1.0);
        vec2 oversiz = distort( vec2(1.0), 1.0, min_distort, max_distort );
        //vec2 oversiz = vec2(1.0);
        uv = remap( uv, 1.0-oversiz, oversiz );

        const int num_iter = 7;
        const float stepsiz = 1.0 / (float(num_iter)-1.0);
        float rnd = nrand( uv + fract(iTime) );
        float t = rnd * stepsiz;

        vec3 sumcol = vec3(0.0);
        vec3 sumw = vec3(0.0);
        for ( int i=0; i < num_iter; ++i )
        {
            vec3 w = spectrum_offset( t );
            sumw += w;
            vec2 uvd = distort(uv, t, min_distort, max_distort ); //TODO: move out of loop
            sumcol += w * render( uvd );
            t += stepsiz;
        }
        sumcol.rgb /= sumw;

        vec3 outcol = sumcol.rgb;
        outcol = lin2srgb( outcol );
        outcol += rnd/255.0;

        return vec4( outcol, 1.0);
    }

    vec4 phase_color(vec2 uv)
    {
        return texture( iChannel0, uv );
    }

    void main()
    {
        float lerp = phaseUniform.r;
        vec4 phase1 = barrel_blur(texCoordVarying);
        vec4 phase2 = pow(phase1, vec4(1.6));
        vec4 result = mix(phase1, phase2, lerp);
        frag_color = result;
    }
 """,
    drawSize
) {

    // Kotlin runs this initializer after the superclass constructor, so mProgramHandle must
    // already hold the linked program and a GL context must be current on this thread. If the
    // program has no active phaseUniform, the location is -1 and GL ignores later glUniform4f
    // calls that use it.
    private val phaseUniformLocation = GLES20.glGetUniformLocation(mProgramHandle, "phaseUniform")

    init {
        // Initializers run in declaration order, so this GlUtils.checkGlError call comes right
        // after the phaseUniform lookup above.
        GlUtils.checkGlError(" Load Cathode ")
    }

    // Built once and shared by every setupRender call, so each call eases progress along the same
    // curve.
    private val animatorParams = BNBValuesAnimatorParameters(
        100,
        0,
        0,
        3000,
        10000,
        true
    )

    // glUniform4f writes to the program currently in use, so this must run while the cathode
    // program is bound. progress is handed unchanged to the native easing function.
    public override fun setupRender(progress: Float) {
        val lerp = NativeInterpolator.animatedFloatExpoEaseIn(animatorParams, progress, 0f, 1f)
        // All four components get the same value, but the shader reads only .r as its mix factor.
        // At 0 the blurred image shows unchanged, and at 1 it is fully raised to the power 1.6. At
        // 0.5, a channel of 0.5 becomes mix(0.5, 0.33, 0.5), which is about 0.415. Alpha stays 1
        // because 1 raised to any power is 1.
        GLES20.glUniform4f(phaseUniformLocation, lerp, lerp, lerp, lerp)
    }
}
