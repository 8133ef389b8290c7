/*
 * Wraps one 2D GL texture with linear filtering and edge clamping, tied to a uniform and texture
 * unit chosen by associateWithUniformAndTextureUnit. bind activates that unit, binds the texture
 * and points the sampler uniform at it, so the program must already be in use. setTextureData
 * uploads bytes through the same unit. The constructor's format code picks a channel layout by a
 * one-based index.
 */
package com.fenriro.sdk.internal.gl;

import gl.GlUtils;
import android.opengl.GLES20;
import android.opengl.GLES30;

import androidx.annotation.Keep;

import java.io.Closeable;
import java.nio.ByteBuffer;

@Keep
public class GLTexture implements Closeable {

    /**
     * Indexed by format minus one, so codes 1 to 4 select 1, 2, 3 or 4 channels; any other code
     * throws ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final int[] TEXTURE_FORMATS = new int[]{
            GLES20.GL_LUMINANCE,
            GLES30.GL_RG,
            GLES20.GL_RGB,
            GLES20.GL_RGBA
    };

    private final int mGlFormat;

    private int mUniformLocation;
    private final int[] mTexture;
    private int mTextureUnitNumber;

    public GLTexture(int format) {
        mGlFormat = TEXTURE_FORMATS[format - 1];
        mTexture = new int[1];
        GLES20.glGenTextures(1, mTexture, 0);
        // Filtering and wrap settings are applied only for a nonzero texture name.
        if (mTexture[0] != 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            );
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            );
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            );
        }
        GlUtils.checkGlError("GLTexture");
        unbind();
    }

    /**
     * Clears the binding on whichever unit is active, then makes unit 0 active again.
     */
    public static void unbind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void associateWithUniformAndTextureUnit(
        int uniformLocation,
        int textureUnitNumber
    ) {
        mUniformLocation = uniformLocation;
        mTextureUnitNumber = textureUnitNumber;
    }

    public void bind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + mTextureUnitNumber);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
        GLES20.glUniform1i(mUniformLocation, mTextureUnitNumber);
    }

    @Override
    public void close() {
        GLES20.glDeleteTextures(mTexture.length, mTexture, 0);
    }

    public int getTextureId() {
        return mTexture[0];
    }

    /**
     * rowLength is in pixels and lets a padded source be read, such as 320 pixels from each
     * 384-pixel row; resetting it to 0 afterwards makes later uploads assume tightly packed rows.
     * The same format serves as both internal and external format.
     */
    public void setTextureData(ByteBuffer data, int width, int height, int rowLength) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + mTextureUnitNumber);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
        GLES20.glPixelStorei(GLES30.GL_UNPACK_ROW_LENGTH, rowLength);

        final int format = mGlFormat;
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            format,
            width,
            height,
            0,
            format,
            GLES20.GL_UNSIGNED_BYTE,
            data
        );
        GLES20.glPixelStorei(GLES30.GL_UNPACK_ROW_LENGTH, 0);
    }
}
