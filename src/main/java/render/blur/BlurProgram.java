/*
 * Builds a GL blur program that samples symmetrically around each pixel, plus three vertex buffers
 * for a full-screen quad. The constructor compiles the shaders, looks up attribute and uniform
 * locations, and uploads positions and both texture-coordinate sets. draw binds these, uploads the
 * uniforms, draws four vertices and unbinds; release deletes the program and buffers. All three
 * need a current GL context on the calling thread.
 */
package render.blur;

import android.opengl.GLES20;

import app.audio.mixer.Releasable;
import gl.GlUtils;
import app.editor4.p0_2;

public final class BlurProgram implements Releasable {
    /**
     * Four clip-space corners with three floats each, ordered so the four-vertex draw covers the
     * whole viewport.
     */
    public static final float[] POSITION_COORDS = {-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
    /**
     * The same corners with v reversed, so the bottom of the quad samples the top of the texture
     * and the image is flipped vertically.
     */
    public static final float[] TEX_COORDS_FLIPPED = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    public static final float[] TEX_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public final int[] buffers;
    public final boolean external;
    public final int offsetsLocation;
    public final int positionLocation;
    public final int program;
    public final int stepCountLocation;
    public final int texCoordLocation;
    public final int texelSizeLocation;
    public final int textureLocation;
    public final int textureMatrixLocation;
    public final int vertexMatrixLocation;
    public final int weightsLocation;

    public BlurProgram(boolean external) {
        // When external is set, the shader enables the external-image extension and samples
        // through samplerExternalOES; the same flag is passed to GlUtils.bindTexture in draw.
        this.external = external;
        // The fragment shader sums samples at v_texCoord plus and minus offset[i] times texelSize,
        // each pair weighted by weights[i]. An offset of 0 counts the centre twice, so a centre
        // weight w contributes 2w. Example: weights [0.25, 0.25] with offsets [0, 1.5] give 0.5 of
        // the centre plus 0.25 of each side sample.
        int programId = GlUtils.createProgram(
                "\n            uniform mat4 u_textureMatrix;\n            uniform mat4 u_vertexMatrix;\n        \n            attribute vec4 a_position;\n            attribute vec2 a_texCoord;\n        \n            varying vec2 v_texCoord;\n        \n            void main() {\n               gl_Position = u_vertexMatrix * a_position;\n               vec4 texCoord = vec4(a_texCoord, 0.0, 1.0);\n               " +
                        "v_texCoord = (u_textureMatrix * texCoord).xy;\n            }\n        ",
                "\n        " + (external ? "#extension GL_OES_EGL_image_external : require" : "") +
                        "\n        precision mediump float;\n    \n        const int MAX_STEP_COUNT = 16;\n\n        varying vec2 v_texCoord;\n\n        uniform " +
                        (external ? "samplerExternalOES" : "sampler2D") +
                        " s_baseMap;\n    \n        uniform vec2 u_texelSize;\n        uniform int u_stepCount;\n        uniform float u_weights[MAX_STEP_COUNT];\n        uniform float u_offsets[MAX_STEP_COUNT];\n\n        void main() {\n           " +
                        " vec4 color = vec4(0.0);\n            for(int i = 0; i < u_stepCount; i++) {\n                vec2 offset = u_offsets[i] * u_texelSize;\n                vec4 texColor = texture2D(s_baseMap, v_texCoord + offset) + texture2D(s_baseMap, v_texCoord - offset);\n             " +
                        "   color += u_weights[i] * texColor;\n            }\n            gl_FragColor = color;\n        }\n    ");
        this.program = programId;
        this.positionLocation = GLES20.glGetAttribLocation(programId, "a_position");
        this.texCoordLocation = GLES20.glGetAttribLocation(programId, "a_texCoord");
        this.textureLocation = GLES20.glGetUniformLocation(programId, "s_baseMap");
        this.vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "u_vertexMatrix");
        this.textureMatrixLocation = GLES20.glGetUniformLocation(programId, "u_textureMatrix");
        this.texelSizeLocation = GLES20.glGetUniformLocation(programId, "u_texelSize");
        this.stepCountLocation = GLES20.glGetUniformLocation(programId, "u_stepCount");
        this.weightsLocation = GLES20.glGetUniformLocation(programId, "u_weights");
        this.offsetsLocation = GLES20.glGetUniformLocation(programId, "u_offsets");
        // Three buffers hold positions, flipped texture coordinates and unflipped ones, which draw
        // uses as indices 0, 1 and 2.
        int[] iArr = new int[3];
        GLES20.glGenBuffers(3, iArr, 0);
        GlUtils.uploadBuffer(iArr[0], POSITION_COORDS);
        GlUtils.uploadBuffer(iArr[1], TEX_COORDS_FLIPPED);
        GlUtils.uploadBuffer(iArr[2], TEX_COORDS);
        this.buffers = iArr;
    }

    public final void draw(int source, float[] texelSize, float[] weights, float[] offsets, boolean unflipped,
            float[] vertexMatrix, float[] textureMatrix) {
        p0_2.x(texelSize, "texelSize");
        p0_2.x(weights, "weights");
        p0_2.x(offsets, "offsets");
        p0_2.x(vertexMatrix, "vertexMatrix");
        p0_2.x(textureMatrix, "textureMatrix");
        GLES20.glUseProgram(this.program);
        GLES20.glBindBuffer(34962, this.buffers[0]);
        GLES20.glVertexAttribPointer(this.positionLocation, 3, 5126, false, 12, 0);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // unflipped picks buffer 2 (TEX_COORDS); otherwise buffer 1 flips the output vertically.
        GLES20.glBindBuffer(34962, this.buffers[unflipped ? (char) 2 : (char) 1]);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 8, 0);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, textureMatrix, 0);
        GlUtils.bindTexture(0, this.textureLocation, source, this.external);
        GLES20.glUniform2fv(this.texelSizeLocation, 1, texelSize, 0);
        // The step count comes from weights.length, so offsets needs at least that many entries,
        // and more than 16 exceeds the shader's MAX_STEP_COUNT arrays.
        int length = weights.length;
        GLES20.glUniform1i(this.stepCountLocation, length);
        GLES20.glUniform1fv(this.weightsLocation, length, weights, 0);
        GLES20.glUniform1fv(this.offsetsLocation, length, offsets, 0);
        GLES20.glDrawArrays(5, 0, 4);
        // Attributes, the buffer binding and the program are reset so later GL code starts from a
        // neutral state.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindBuffer(34962, 0);
        GLES20.glUseProgram(0);
    }

    @Override // app.audio.mixer.Releasable
    public final void release() {
        GLES20.glDeleteProgram(this.program);
        int[] iArr = this.buffers;
        GLES20.glDeleteBuffers(iArr.length, iArr, 0);
    }
}
