/*
 * Two FrameRenderer subclasses are compiled up front, one for each chroma layout. upload treats
 * any format other than COLOR_FormatYUV420Planar as semi-planar. Both subclasses read luma from
 * s_texture on unit 0 and share the conversion tail. They differ only in where u and v come from.
 */
package render.blur;

import android.media.MediaCodecInfo;
import android.opengl.GLES20;

import app.audio.mixer.Releasable;
import gl.GlUtils;

/**
 * Draws a decoded YUV 4:2:0 frame, held in plane textures as textures.TextureUploader uploads
 * them, into the bound framebuffer as RGB (BT.601, video range). Planar frames
 * (COLOR_FormatYUV420Planar) have Y, U and V textures; semi-planar ones Y and an interleaved UV
 * texture.
 */
public final class PlaneUploader implements Releasable {
    private static final String FRAGMENT_TAIL =
            "    y = 1.164 * (y - 0.0625);\n" +
            "    u = u - 0.5;\n" +
            "    v = v - 0.5;\n" +
            "    gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n" +
            "}\n";

    private final Program planar = new Program(
            "uniform sampler2D s_u;\nuniform sampler2D s_v;\n",
            "    float u = texture2D(s_u, v_texCoord).r;\n" +
            "    float v = texture2D(s_v, v_texCoord).r;\n");
    private final Program semiPlanar = new Program(
            "uniform sampler2D s_uv;\n",
            "    vec4 uv = texture2D(s_uv, v_texCoord);\n" +
            "    float u = uv.r;\n" +
            "    float v = uv.a;\n");

    public void upload(int colorFormat, boolean flip, int[] planeTextures, float[] textureMatrix, float[] vertexMatrix) {
        Program program = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar ? planar : semiPlanar;
        // bindExtras reads planes during the draw: index 0 is luma, and 1 and 2 are the chroma
        // planes.
        program.planes = planeTextures;
        program.draw(flip, planeTextures[0], textureMatrix, vertexMatrix);
    }

    @Override
    public void release() {
        planar.release();
        semiPlanar.release();
    }

    private static final class Program extends FrameRenderer {
        private final int[] chromaLocations;
        int[] planes;

        Program(String declarations, String chroma) {
            super(false, declarations, "    float y = texture2D(s_texture, v_texCoord).r;\n" + chroma + FRAGMENT_TAIL);
            // The layout is read from the declarations. Planar gets two chroma locations, on units
            // 1 and 2. Semi-planar gets one, on unit 1.
            chromaLocations = declarations.contains("s_uv")
                    ? new int[]{GLES20.glGetUniformLocation(program, "s_uv")}
                    : new int[]{GLES20.glGetUniformLocation(program, "s_u"), GLES20.glGetUniformLocation(program, "s_v")};
        }

        @Override
        protected void bindExtras() {
            for (int i = 0; i < chromaLocations.length; i++) {
                GlUtils.bindTexture(i + 1, chromaLocations[i], planes[i + 1], false);
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }
}
