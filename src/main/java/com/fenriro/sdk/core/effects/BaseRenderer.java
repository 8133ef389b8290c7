/*
 * Base class for full-screen effect passes. The constructor compiles the given shaders, uploads a
 * four-vertex quad that covers clip space together with matching UVs, and looks up the position
 * and texCoord attributes and the iChannel0, iTime and iResolution uniforms. render binds that
 * state, sets time and resolution, binds the input texture to unit 0, lets a subclass add uniforms
 * through setupRender, draws the quad as a triangle strip and then unbinds everything. The
 * constructor, render and release all issue GL calls, so each needs a current GL context on the
 * calling thread.
 */
package com.fenriro.sdk.core.effects;

import static android.opengl.GLES20.*;

import android.util.Size;

import java.nio.FloatBuffer;

import gl.GlUtils;

public abstract class BaseRenderer implements EffectRenderer {
    public static final float[] RECTANGLE_VERTEX = new float[]{
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f
    };

    /**
     * Each UV pair belongs to the vertex at the same index, so (0,0) sits at the (-1,-1) corner.
     */
    public static final float[] RECTANGLE_TEXTURE_UV = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private final Size mResolution;
    protected final int mProgramHandle;
    private final int mAttributePosition;
    private final int mAttributeTextureUV;
    private final int mUniformSampler;
    private final int mUniformTime;
    private final int mUniformResolution;
    private final int mVertexCount;

    protected final int[] mVBO;

    public BaseRenderer(String vertexShader, String fragmentShader, Size resolution) {
        mResolution = resolution;
        mProgramHandle = GlUtils.createProgram(vertexShader, fragmentShader);

        // Three floats per vertex, so 12 / 3 = 4 vertices.
        mVertexCount = RECTANGLE_VERTEX.length / 3;

        // render reads buffer 0 as positions and buffer 1 as UVs.
        mVBO = GlUtils.createVertexBuffers(RECTANGLE_VERTEX, RECTANGLE_TEXTURE_UV);

        mAttributePosition = glGetAttribLocation(mProgramHandle, "position");
        mAttributeTextureUV = glGetAttribLocation(mProgramHandle, "texCoord");
        mUniformSampler = glGetUniformLocation(mProgramHandle, "iChannel0");
        mUniformTime = glGetUniformLocation(mProgramHandle, "iTime");
        mUniformResolution = glGetUniformLocation(mProgramHandle, "iResolution");

        GlUtils.checkGlError(" Load " + this);

    }

    @Override
    public void release() {
        glDeleteProgram(mProgramHandle);
        glDeleteBuffers(mVBO.length, mVBO, 0);
    }

    @Override
    public final void render(int textureId, int textureTarget, FloatBuffer renderParams, float time, float deltaTime) {
        glUseProgram(mProgramHandle);

        // glGetAttribLocation returns -1 when the shader lacks the attribute or the compiler
        // removed it, and that array is then skipped.
        if (mAttributePosition >= 0) {
            glBindBuffer(GL_ARRAY_BUFFER, mVBO[0]);
            // The stride is 3 floats × 4 bytes = 12 bytes, read from offset 0 of the bound buffer.
            glVertexAttribPointer(mAttributePosition, 3, GL_FLOAT, false, 3 * 4, 0);
            glEnableVertexAttribArray(mAttributePosition);
        }

        if (mAttributeTextureUV >= 0) {
            glBindBuffer(GL_ARRAY_BUFFER, mVBO[1]);
            glVertexAttribPointer(mAttributeTextureUV, 2, GL_FLOAT, false, 2 * 4, 0);
            glEnableVertexAttribArray(mAttributeTextureUV);
        }

        glUniform1f(mUniformTime, time);
        glUniform2f(mUniformResolution, mResolution.getWidth(), mResolution.getHeight());

        GlUtils.bindTexture(0, mUniformSampler, textureId, false);

        // Runs while the program is in use and after the default uniforms are set, so subclass
        // uniforms land on this program just before the draw.
        setupRender(time);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, mVertexCount);

        if (mAttributePosition >= 0) glDisableVertexAttribArray(mAttributePosition);
        if (mAttributeTextureUV >= 0) glDisableVertexAttribArray(mAttributeTextureUV);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glUseProgram(0);
    }

    public void setupRender(float time) {

    }
}
