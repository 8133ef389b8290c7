/*
 * Each instance compiles one program from the shared vertex shader and a fragment body that a
 * subclass supplies. It looks up its locations once and keeps three vertex buffers for the
 * full-screen quad. Both draw paths run begin, which sets the two matrices, binds the texture to
 * unit 0 and lets a subclass bind more through bindExtras. They then run end, which draws a
 * four-vertex strip and unbinds the program and texture, so the next renderer starts from a clean
 * state.
 */
package render.blur;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.audio.mixer.Releasable;
import gl.GlUtils;

/**
 * Draws one texture (GL_TEXTURE_2D, or GL_TEXTURE_EXTERNAL_OES when external) as a quad into the
 * bound framebuffer. The texture matrix maps texture coordinates, the vertex matrix positions.
 * Construction, drawing and release need a current GL context.
 */
public class FrameRenderer implements Releasable {
    /**
     * Four xyz corners in strip order (bottom-left, bottom-right, top-left, top-right), so
     * vertices 0-1-2 and 1-2-3 make the two triangles.
     */
    private static final float[] POSITIONS = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * The same corners with t mirrored (0 becomes 1), so the image is sampled upside down.
     */
    private static final float[] TEX_COORDS_FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /**
     * Texture coordinates go through u_textureMatrix as (s, t, 0, 1), so a caller's 4x4 matrix can
     * crop, rotate or mirror the sampling without touching the buffers.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_vertexMatrix;\n" +
            "uniform mat4 u_textureMatrix;\n" +
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_texCoord;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    gl_Position = u_vertexMatrix * a_position;\n" +
            "    v_texCoord = (u_textureMatrix * vec4(a_texCoord, 0.0, 1.0)).xy;\n" +
            "}\n";

    /**
     * The identity, for draws that need no transform.
     */
    public final float[] identityMatrix = GlUtils.identityMatrix();

    public final boolean external;
    protected final int program;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int vertexMatrixLocation;
    private final int textureMatrixLocation;
    private final int textureLocation;
    /**
     * Buffer ids in creation order: 0 positions, 1 texture coordinates, 2 flipped coordinates;
     * draw indexes them this way.
     */
    private final int[] buffers;
    /**
     * Client-side copies, used only by drawQuad, whose positions come from the caller instead of a
     * vertex buffer.
     */
    private final FloatBuffer texCoords = GlUtils.createFloatBuffer(TEX_COORDS);
    private final FloatBuffer texCoordsFlipped = GlUtils.createFloatBuffer(TEX_COORDS_FLIPPED);

    public FrameRenderer(boolean external) {
        this(external, "", "gl_FragColor = texture2D(s_texture, v_texCoord);\n");
    }

    /**
     * fragmentBody computes gl_FragColor from s_texture at v_texCoord, with the extra uniforms of
     * fragmentDeclarations.
     */
    protected FrameRenderer(boolean external, String fragmentDeclarations, String fragmentBody) {
        this.external = external;
        // The extension line must come before any other shader statement. The sampler type must
        // match the target that begin binds.
        String fragmentShader = (external ? "#extension GL_OES_EGL_image_external : require\n" : "") +
                "precision mediump float;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform " + (external ? "samplerExternalOES" : "sampler2D") + " s_texture;\n" +
                fragmentDeclarations +
                "void main() {\n" + fragmentBody + "}\n";
        program = GlUtils.createProgram(VERTEX_SHADER, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "a_position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_texCoord");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "u_vertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "u_textureMatrix");
        textureLocation = GLES20.glGetUniformLocation(program, "s_texture");
        buffers = GlUtils.createVertexBuffers(POSITIONS, TEX_COORDS, TEX_COORDS_FLIPPED);
    }

    /**
     * Sets extra uniforms and textures; called with the program in use, just before the draw.
     */
    protected void bindExtras() {
    }

    /**
     * Full-screen quad; flip samples the texture upside down.
     */
    public final void draw(boolean flip, int texture, float[] textureMatrix, float[] vertexMatrix) {
        begin(texture, textureMatrix, vertexMatrix);
        GlUtils.bindVertexBuffer(buffers[0], positionLocation);
        GlUtils.bindTextureCoordBuffer(buffers[flip ? 2 : 1], texCoordLocation);
        end();
    }

    /**
     * A quad with the four xyz corners in vertices (strip order), e.g. in pixels with an
     * orthographic mvpMatrix.
     */
    public final void drawQuad(FloatBuffer vertices, int texture, boolean flip, float[] mvpMatrix, float[] textureMatrix) {
        begin(texture, textureMatrix, mvpMatrix);
        // glVertexAttribPointer reads from the buffer's current position, so a caller's buffer
        // that was already read would shift the corners without this reset.
        vertices.position(0);
        // A stride of 12 bytes is three floats per vertex. The uv stride of 8 below is two floats.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        FloatBuffer uv = flip ? texCoordsFlipped : texCoords;
        uv.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, uv);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        end();
    }

    private void begin(int texture, float[] textureMatrix, float[] vertexMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);
        GlUtils.bindTexture(0, textureLocation, texture, external);
        // This runs after the base texture is bound on unit 0, so a subclass that binds other
        // units must make unit 0 active again.
        bindExtras();
    }

    private void end() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtils.disableAttribs(positionLocation, texCoordLocation);
        // Only the active unit's binding is cleared. Textures a subclass bound on other units stay
        // bound.
        GLES20.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        // Deletes only what the constructor created. Textures passed to draw stay with their
        // owner.
        GLES20.glDeleteProgram(program);
        GlUtils.deleteBuffers(buffers);
    }
}
