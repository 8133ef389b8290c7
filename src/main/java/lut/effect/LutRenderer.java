/*
 * OpenGL ES 3 renderer that recolours each frame through a 3D lookup texture. The constructor
 * looks up three uniforms, uploads the LUT buffer as a texture and precomputes a scale and offset
 * from the block size. Before each draw, setupRender pushes those values and the intensity and
 * binds the texture to unit 1. release deletes the texture after the base class releases its own
 * resources.
 */
package lut.effect;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Size;

import com.fenriro.sdk.core.effects.BaseRenderer;
import com.fenriro.sdk.core.lut.LutUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import gl.GlUtils;
import player.Renderable;
import app.editor4.EffectUtils;

public final class LutRenderer extends BaseRenderer implements Renderable {
    public final int lutTextureLocation;
    public final int lutTexture;
    /**
     * texelScale and texelOffset move colour values from 0..1 onto texel centres. With lutSide 16
     * they are 15/16 = 0.9375 and 0.5/16 = 0.03125, so 0 maps to 0.03125 and 1 maps to 0.96875,
     * the centres of the first and last of the 16 texels.
     */
    public final float texelScale;
    public final float texelOffset;
    public final int lutScaleLocation;

    public final int intensityLocation;
    /**
     * Blend factor read on every setupRender: 1 shows only the LUT colour, 0 only the source
     * colour, and 0.5 an even mix of the two.
     */
    public float intensity = 1f;

    public LutRenderer(ByteBuffer buffer, int lutWidth, int lutHeight, int lutSide, Size videoSize) {
        super(VERTEX_SHADER, FRAGMENT_SHADER, videoSize);

        EffectUtils.checkParameterNotNull(buffer, "buffer");
        EffectUtils.checkParameterNotNull(videoSize, "resolution");

        ((Buffer) buffer).rewind();
        // Locations are queried once from the program built by the base constructor; a name the
        // shaders lack gives -1, and GL silently ignores glUniform calls made at that location.
        this.lutTextureLocation = GLES20.glGetUniformLocation(mProgramHandle, "tex_lut");
        this.lutScaleLocation = GLES20.glGetUniformLocation(mProgramHandle, "lut_sa");
        this.intensityLocation = GLES20.glGetUniformLocation(mProgramHandle, "intensityPercent");
        // The buffer was rewound just above, so the upload reads from its start even if it has
        // been read before.
        this.lutTexture = LutUtils.loadLUTTexture(buffer, lutWidth, lutHeight);
        texelScale = (float) (lutSide - 1) / (float) lutSide;
        texelOffset = 0.5F / (float) lutSide;
        GlUtils.checkGlError(" Load LUT ");
    }

    @Override
    public void release() {
        super.release();
        // Each renderer creates its own LUT texture, so each renderer deletes its own copy here.
        GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
    }

    @Override
    public void setupRender(float textureScale) {
        // lut_sa carries the scale in x and the offset in y, matching srcColor.rgb * lut_sa.x +
        // lut_sa.y in the fragment shader.
        GLES20.glUniform2f(lutScaleLocation, texelScale, texelOffset);
        GLES20.glUniform1f(intensityLocation, intensity);
        // The LUT uses unit 1, and the value given to tex_lut below must stay equal to this unit,
        // or the shader samples a different texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, lutTexture);
        GLES20.glUniform1i(lutTextureLocation, 1);
    }



    private final static String VERTEX_SHADER =
            "#version 300 es                             \n" +
                    "in vec3 position;                   \n" +
                    "in vec2 texCoord;                   \n" +
                    "out vec2 texCoordVarying;           \n" +
                    "void main()                         \n" +
                    "{                                   \n" +
                    "gl_Position = vec4(position, 1.0);  \n" +
                    "texCoordVarying = texCoord;         \n" +
                    "}                                   \n";


    /**
     * The output is a linear blend of the source and mapped colours weighted by intensityPercent,
     * alpha included, so values outside 0..1 extrapolate past either colour.
     */
    private final static String FRAGMENT_SHADER =
            "#version 300 es                                                                   \n" +
                    "precision mediump float;                                                          \n"+
                    "precision lowp sampler3D;                                                         \n"+

                    "                                                                                  \n" +
                    "uniform sampler3D tex_lut;                                                        \n" +
                    "uniform sampler2D iChannel0;                                                      \n" +
                    "                                                                                  \n" +
                    "uniform vec2 lut_sa;                                                              \n"+
                    "in vec2 texCoordVarying;                                                          \n" +
                    "layout(location = 0) out vec4 F;                                                  \n"+
                    "uniform float intensityPercent;                                                   \n" +
                    "                                                                                  \n"+
                    "void main() {                                                                     \n" +
                    "   vec4 srcColor = texture(iChannel0, texCoordVarying);                           \n" +
                    "   vec3 srcColorCoord = srcColor.rgb * lut_sa.x + lut_sa.y;                       \n" +
                    "   vec4 mappedColor = texture(tex_lut, srcColorCoord).rgba;                       \n" +
                    "   F = srcColor * (1.0 - intensityPercent) + mappedColor * intensityPercent;      \n" +
                    "}                                                                                 \n";
}
