/*
 * Creates the OpenGL ES objects for turning an RGB texture into planar YUV data packed four values
 * per RGBA texel. It makes a framebuffer big enough for the Y plane with both chroma planes below
 * it, and two vertex buffers for a full-viewport quad. It also builds a shader program whose
 * attribute and uniform locations are looked up once. No method here draws; the class holds
 * creation and release, and the coefficient rows are exposed as constants.
 */
package app.gl.effects;

import static android.opengl.GLES20.glDeleteBuffers;
import static android.opengl.GLES20.glDeleteProgram;
import static android.opengl.GLES20.glGetAttribLocation;
import static android.opengl.GLES20.glGetUniformLocation;

import android.util.Size;

import app.audio.mixer.Releasable;

import gl.Framebuffer;
import gl.GlUtils;

/**
 * GL resources for packing an RGB texture into Y, U and V planes.
 */
public final class YuvConverter implements Releasable {
    // RGB weights for Y, U and V; the last value is the offset added after the dot product.
    public static final float[] Y_COEFFS =
            {0.256788f, 0.504129f, 0.0979059f, 0.0627451f};

    public static final float[] U_COEFFS =
            {-0.148223f, -0.290993f, 0.439216f, 0.501961f};

    public static final float[] V_COEFFS =
            {0.439216f, -0.367788f, -0.0714274f, 0.501961f};

    /**
     * Positions go through uVertexMatrix and texture coordinates through uTexMatrix, so callers
     * can flip or rotate the sampling without changing the vertex buffers.
     */
    private static final String VERTEX_SHADER_SRC =
                "   uniform mat4 uVertexMatrix;                     \n"
                        + "  uniform mat4 uTexMatrix;                        \n"
                        + "  attribute vec4 a_position;                      \n"
                        + "  attribute vec2 a_texCoord;                      \n"
                        + "  varying vec2 tc;                                \n"
                        + "  void main()                                     \n"
                        + "  {                                               \n"
                        + "     gl_Position = uVertexMatrix * a_position;    \n"
                        + "     vec4 texCoord = vec4(a_texCoord, 0.0, 1.0);  \n"
                        + "     tc = (uTexMatrix * texCoord).xy;             \n"
                        + "  }                                               \n";

    // Each output texel holds four horizontally adjacent converted values.
    private static final String I420_FRAGMENT_SHADER_SRC =
                "precision mediump float;  \n"
                        + " uniform vec2 xUnit;    \n"
                        + " varying vec2 tc;       \n"
                        + " uniform vec4 coeffs;   \n"
                        + " uniform sampler2D s_baseMap;  \n"
                        + " void main() {\n"
                        + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,\n"
                        + "      texture2D(s_baseMap, tc - 1.5 * xUnit).rgb);\n"
                        + "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,\n"
                        + "      texture2D(s_baseMap, tc - 0.5 * xUnit).rgb);\n"
                        + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,\n"
                        + "      texture2D(s_baseMap, tc + 0.5 * xUnit).rgb);\n"
                        + "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,\n"
                        + "      texture2D(s_baseMap, tc + 1.5 * xUnit).rgb);\n"
                        + "}\n";

    /**
     * Four clip-space corners, three floats each, covering the whole viewport.
     */
    public static final float[] QUAD_VERTICES =
            {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f,};
    /**
     * Pairs the corners with texture coordinates whose vertical axis is flipped: the corner at
     * (-1, -1) samples (0, 1).
     */
    public static final float[] QUAD_TEX_COORDS =
            {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};


    public final int vertexMatrixUniform;
    public final int texMatrixUniform;
    public final int positionAttrib;
    public final int texCoordAttrib;

    public final Size frameSize;
    public final Size packedSize;
    public final Size quarterSize;
    public final Size chromaSize;

    public final Framebuffer outputTarget;

    public final int[] vboIds;
    public final int programId;
    public final int baseMapUniform;
    public final int xUnitUniform;
    public final int coeffsUniform;
    public final int bytesPerPixel;
    /** Corners drawn per pass: QUAD_VERTICES holds three floats for each. */
    public final int vertexCount = QUAD_VERTICES.length / 3;



    public YuvConverter(int width, int height) {
        // Rounds the width up to a multiple of 8; for example, 1282 becomes 1288, since 1289 with
        // the low three bits cleared is 1288.
        int stride = (width + 7) & ~7;
        int halfHeight = height / 2;
        // Y plane above the half-height chroma planes, four pixels per texel
        this.packedSize = new Size(stride / 4, height + halfHeight);
        this.quarterSize = new Size(width / 4, height);
        this.chromaSize = new Size(width / 8, halfHeight);

        this.frameSize = new Size(width, height);
        // At 4 bytes per texel, a 320×1080 target holds 1,382,400 bytes, which is exactly
        // 1280×720×1.5, one full I420 frame.
        outputTarget = Framebuffer.create(packedSize.getWidth(), packedSize.getHeight());

        // One buffer holds the quad positions and one the texture coordinates; release deletes
        // both by these ids.
        vboIds = GlUtils.createVertexBuffers(QUAD_VERTICES, QUAD_TEX_COORDS);

        programId = GlUtils.createProgram(VERTEX_SHADER_SRC,
                I420_FRAGMENT_SHADER_SRC);

        positionAttrib = glGetAttribLocation(this.programId, "a_position");
        texCoordAttrib = glGetAttribLocation(this.programId, "a_texCoord");
        vertexMatrixUniform = glGetUniformLocation(this.programId, "uVertexMatrix");
        texMatrixUniform = glGetUniformLocation(this.programId, "uTexMatrix");
        // Texture mapping unit.
        baseMapUniform = glGetUniformLocation(this.programId,"s_baseMap");
        // Unit vector (along x or y axis) to sample width or height texels.
        xUnitUniform = glGetUniformLocation(this.programId,"xUnit");
        // Row vector containing color conversion coefficients.
        coeffsUniform = glGetUniformLocation(this.programId,"coeffs");
        bytesPerPixel = 4;


        GlUtils.beginSection("YUVConverter.create");
    }




    @Override
    public void release() {
        this.outputTarget.release();
        glDeleteProgram(this.programId);
        int[] vboIds = this.vboIds;
        glDeleteBuffers(vboIds.length, vboIds, 0);
    }
}
