package render.blur;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import gl.GlUtils;

/**
 * Draws a texture through a mask: the mask texture's red channel (a GL_LUMINANCE shape) becomes
 * the alpha of the drawn pixels, so blending cuts the frame to the shape.
 */
public final class PassRenderer extends FrameRenderer {
    private final int maskLocation;
    private int mask;

    public PassRenderer(boolean external) {
        super(external, "uniform sampler2D s_mask;\n", "vec4 color = texture2D(s_texture, v_texCoord);\n" +
                "gl_FragColor = vec4(color.rgb, color.a * texture2D(s_mask, v_texCoord).r);\n");
        maskLocation = GLES20.glGetUniformLocation(program, "s_mask");
    }

    @Override
    protected void bindExtras() {
        GlUtils.bindTexture(1, maskLocation, mask, false);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    /**
     * textures holds the frame texture, then the mask texture.
     */
    public void drawMasked(boolean flip, int[] textures, float[] textureMatrix, float[] vertexMatrix) {
        mask = textures[1];
        draw(flip, textures[0], textureMatrix, vertexMatrix);
    }

    public void drawMaskedQuad(FloatBuffer vertices, int texture, int maskTexture, boolean flip, float[] mvpMatrix, float[] textureMatrix) {
        mask = maskTexture;
        drawQuad(vertices, texture, flip, mvpMatrix, textureMatrix);
    }
}
