/*
 * A frame takes one of two paths. Without a LUT it is copied through a plain FrameRenderer. With
 * one, an ES 3 program samples the 2D frame on unit 0 and the 3D LUT on unit 1. lutTexture and
 * intensity are read afresh on each apply, so changes take effect on the next frame.
 */
package render.blur;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.audio.mixer.Releasable;
import gl.GlUtils;

/**
 * The colour-filter stage of the camera preview: apply draws a frame texture into the bound
 * framebuffer through lutTexture, mixed with the unfiltered colour by intensity (1 is fully
 * filtered), or unchanged when no LUT is set. Needs an OpenGL ES 3 context.
 */
public final class FrameTimer implements Releasable {
    private static final String VERTEX_SHADER = "#version 300 es\n" +
            "in vec4 position;\n" +
            "in vec2 texCoord;\n" +
            "out vec2 uv;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    uv = texCoord;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER = "#version 300 es\n" +
            "precision mediump float;\n" +
            "precision lowp sampler3D;\n" +
            "uniform sampler2D frame;\n" +
            "uniform sampler3D lut;\n" +
            "uniform vec2 lutScaleOffset;\n" +
            "uniform float intensity;\n" +
            "in vec2 uv;\n" +
            "out vec4 color;\n" +
            "void main() {\n" +
            "    vec4 source = texture(frame, uv);\n" +
            "    vec4 mapped = texture(lut, source.rgb * lutScaleOffset.x + lutScaleOffset.y);\n" +
            "    color = mix(source, vec4(mapped.rgb, source.a), intensity);\n" +
            "}\n";
    /**
     * Unlike FrameRenderer, no matrices are applied: the quad is drawn as is, never flipped.
     */
    private static final float[] POSITIONS = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public LutTexture lutTexture;
    public float intensity = 1f;

    private final FrameRenderer copyRenderer = new FrameRenderer(false);
    private final int program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    private final int positionLocation = GLES20.glGetAttribLocation(program, "position");
    private final int texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
    private final int frameLocation = GLES20.glGetUniformLocation(program, "frame");
    private final int lutLocation = GLES20.glGetUniformLocation(program, "lut");
    private final int scaleOffsetLocation = GLES20.glGetUniformLocation(program, "lutScaleOffset");
    private final int intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    private final int[] buffers = GlUtils.createVertexBuffers(POSITIONS, TEX_COORDS);

    public void apply(int texture) {
        LutTexture lut = lutTexture;
        if (lut == null) {
            // Without a LUT, intensity has no effect.
            copyRenderer.draw(false, texture, copyRenderer.identityMatrix, copyRenderer.identityMatrix);
            return;
        }
        GLES20.glUseProgram(program);
        GlUtils.bindVertexBuffer(buffers[0], positionLocation);
        GlUtils.bindTextureCoordBuffer(buffers[1], texCoordLocation);
        GlUtils.bindTexture(0, frameLocation, texture, false);
        // The LUT is bound by hand because bindTexture's flag chooses only between the 2D and
        // external targets.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, lut.textureId);
        GLES20.glUniform1i(lutLocation, 1);
        GLES20.glUniform2f(scaleOffsetLocation, lut.scale, lut.offset);
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtils.disableAttribs(positionLocation, texCoordLocation);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, 0);
        // Unit 0 is made active again, so later binds on the default unit leave the LUT's unit
        // alone.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        // The LUT texture is not deleted here.
        copyRenderer.release();
        GLES20.glDeleteProgram(program);
        GlUtils.deleteBuffers(buffers);
    }
}
