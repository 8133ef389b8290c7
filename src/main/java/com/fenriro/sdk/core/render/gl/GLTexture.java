package com.fenriro.sdk.core.render.gl;

import android.opengl.GLES20;
import android.opengl.GLES30;

import androidx.annotation.Keep;

import java.io.Closeable;
import java.nio.Buffer;

import checks.ArgChecks;

import app.media2.VideoFrame;

import app.gl2.GLErrorLogger;

/**
 * Wrapper for an OpenGL ES 2.0 texture target. <br>
 * After using the object it must be closed using close().
 */
@Keep
public class GLTexture implements Closeable {

    private static final GLErrorLogger logger = new GLErrorLogger("GLTexture");
    /**
     * Both tables are indexed by component count minus one (1 = R ... 4 = RGBA) and must stay in
     * the same order.
     */
    private static final int[] TEXTURE_FORMATS = {
            GLES30.GL_RED,
            GLES30.GL_RG,
            GLES30.GL_RGB,
            GLES30.GL_RGBA};

    private static final int[] TEXTURE_SIZED_FORMATS = {
            GLES30.GL_R8,
            GLES30.GL_RG8,
            GLES30.GL_RGB8,
            GLES30.GL_RGBA8};

    private int mTextureId;

    /**
     * Constructor. Creates a texture identifier.
     */
    public GLTexture() {
        int[] textureNames = new int[1];
        GLES20.glGenTextures(textureNames.length, textureNames, 0);
        mTextureId = textureNames[0];
        if (mTextureId == 0) {
            logger.logFatal("Failed to create texture.");
        }
        // Bind to the texture in OpenGL before set the default texture parameters.
        bind();
        // Set default texture parameters.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Use clamp to edge as default wrapping for all coordinates.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Unbind for restore default OpenGL's state
        unbind();
        logger.checkGlError("<init>(...)");
    }

    /**
     * Only logs; it compares against the active unit's binding, so bind() must be called first.
     */
    private void checkBound() {
        int[] boundTextureId = {0};
        GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, boundTextureId, 0);
        if (boundTextureId[0] != mTextureId) {
            logger.logError("Texture was not bound.");
        }
    }

    /**
     * Unbind current texture from the OpenGL ES 2.0.
     */
    public static void unbind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Bind the texture. Use {@link #unbind()} for unbind from the OpenGL ES 2.0 .
     */
    public void bind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
    }

    /**
     * Closes the object and release associated resources.
     */
    @Override
    public void close() {
        if (mTextureId != 0) {
            int[] textures = new int[1];
            textures[0] = mTextureId;
            GLES20.glDeleteTextures(textures.length, textures, 0);
            mTextureId = 0;
        }
        logger.checkGlError("close()");
    }

    /**
     * Returns the texture identifier
     *
     * @return The texture identifier
     */
    public int getTextureId() {
        return mTextureId;
    }

    /**
     * Set texture parameters
     *
     * @param rpBiffer  The raw buffer with texture data. May be null.
     * @param width     Width of texture.
     * @param height    Height of texture.
     * @param rowLength Row length of texture.
     * @param format    Possible values: 1 = R, 2 = RG, 3 = RGB, 4 = RGBA. See {@link
     *                  GLES30#GL_RED},
     *                  {@link GLES30#GL_RG}, {@link GLES30#GL_RGB}, {@link GLES30#GL_RGBA} and
     *                  {@link GLES30#glTexSubImage2D(int, int, int, int, int, int, int, int,
     *                  Buffer)}.
     */
    public void setImageData(Buffer rpBiffer, int width, int height, int rowLength, int format) {
        setSubImageData(rpBiffer, 0, 0, width, height, rowLength, format);
    }

    /**
     * Set size of texture.
     *
     * @param width  Video frame width.
     * @param height Video frame height.
     * @param format Possible values: 1 = R, 2 = RG, 3 = RGB, 4 = RGBA. See {@link
     *               GLES30#glTexStorage2D(int, int, int, int, int)}.
     */
    public void setStorage(int width, int height, int format) {
        if (format < 1 || format > 4) {
            logger.logFatal("The colorComponents should be from 1 to 4. Value: " + format);
        }
        checkBound();
        int textureFormat = TEXTURE_SIZED_FORMATS[format - 1];
        // glTexStorage2D needs an ES 3.0 context and creates immutable, single-level storage;
        // calling it again on the same texture is a GL error.
        GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, textureFormat, width, height);
        logger.checkGlError("setStorage(...)");
    }

    /**
     * Set texture sub image parameters.
     *
     * @param frame         Video frame.
     * @param xOffset       Video frame width offset.
     * @param yOffset       Video frame height offset.
     */

    public void setSubImageData(VideoFrame frame, int xOffset, int yOffset) {
        setSubImageData(frame.buffer, xOffset, yOffset, frame.width, frame.height, frame.stride, frame.format);
    }

    /**
     * Set texture image parameters.
     *
     * @param frame Video frame.
     */
    public void setImageData(VideoFrame frame) {
        setSubImageData(frame, 0, 0);
    }


    /**
     * Set texture sub image parameters.
     *
     * @param rpBiffer      The raw buffer with texture data. May be null.
     * @param xOffset       Video frame width offset.
     * @param yOffset       Video frame height offset.
     * @param width         Video frame width.
     * @param height        Video frame height.
     * @param rowLength     Row length of texture.
     * @param format        Possible values: 1 = R, 2 = RG, 3 = RGB, 4 = RGBA. See {@link
     *                      GLES30#GL_RED},
     *                      {@link GLES30#GL_RG}, {@link GLES30#GL_RGB}, {@link GLES30#GL_RGBA} and
     *                      {@link GLES30#glTexSubImage2D(int, int, int, int, int, int, int, int,
     *                      Buffer)}.
     */
    public void setSubImageData(Buffer rpBiffer, int xOffset, int yOffset, int width, int height, int rowLength, int format) {
        if (format < 1 || format > 4) {
            logger.logFatal("The colorComponents should be from 1 to 4. Value: " + format);
        }
        checkBound();
        int textureFormat = TEXTURE_FORMATS[format - 1];
        int mipLevel = 0;
        int pixelDataType = GLES30.GL_UNSIGNED_BYTE;
        // GL_UNPACK_ROW_LENGTH counts pixels, not bytes; 0 means rows are packed at exactly width.
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ROW_LENGTH, rowLength);
        GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, mipLevel, xOffset, yOffset, width, height,
                textureFormat, pixelDataType, rpBiffer);
        // Restored to 0 so later uploads elsewhere do not inherit this row length.
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ROW_LENGTH, 0);
        logger.checkGlError("setSubImageData(...)");
    }
}
