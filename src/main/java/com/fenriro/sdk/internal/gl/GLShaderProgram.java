/*
 * Owns one GL program object built by GlUtils.createProgram from vertex and fragment source, and
 * wraps glUseProgram and the uniform setters around it. A failed build only logs and leaves the id
 * at 0, so later calls act on program 0 instead of throwing. The uniform setters apply to
 * whichever program is current, so use must be called before them.
 */
package com.fenriro.sdk.internal.gl;

import gl.GlUtils;
import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.Closeable;

@Keep
public class GLShaderProgram implements Closeable {

    private static final String TAG = "GLShaderProgram";

    private int mShaderProgram;

    public GLShaderProgram(String vertexShader, String fragmentShader) {
        mShaderProgram = GlUtils.createProgram(vertexShader, fragmentShader);
        if (mShaderProgram == 0) {
            Log.e(TAG, "Unable to load shader program");
        }
    }

    public static void unuse() {
        GLES20.glUseProgram(0);
    }

    /**
     * Zeroing the id makes a repeated close do nothing.
     */
    @Override
    public void close() {
        if (mShaderProgram != 0) {
            GLES20.glDeleteProgram(mShaderProgram);
            mShaderProgram = 0;
        }
    }

    /**
     * GL returns -1 for names that are unknown or unused by the linked shaders; the -1 is logged
     * and returned unchanged.
     */
    public int getAttributeLocation(String attributeName) {
        int location = GLES20.glGetAttribLocation(mShaderProgram, attributeName);
        if (location == -1) {
            Log.e(TAG, "Unknown attribute name: " + attributeName);
        }
        return location;
    }

    public int getProgramId() {
        return mShaderProgram;
    }

    /**
     * A -1 result is returned as is, and GL silently ignores uniform calls at location -1.
     */
    public int getUniformLocation(String name) {
        int uniformId = GLES20.glGetUniformLocation(mShaderProgram, name);
        if (uniformId == -1) {
            Log.e(TAG, "Unknown uniform name: " + name);
        }
        return uniformId;
    }

    public void setUniformMat4(int location, float[] mat, int offset) {
        GLES20.glUniformMatrix4fv(location, 1, false, mat, offset);
    }

    public void setUniformTexture(int location, int textureUnitNumber) {
        GLES20.glUniform1i(location, textureUnitNumber);
    }

    public void setUniformVec4(int location, float[] vec4, int offset) {
        GLES20.glUniform4fv(location, 1, vec4, offset);
    }

    public void setUniformVec2(int location, float x, float y) {
        GLES20.glUniform2f(location, x, y);
    }

    public void setUniformVec2(int location, float[] vec2, int offset) {
        GLES20.glUniform2fv(location, 1, vec2, offset);
    }

    public void use() {
        GLES20.glUseProgram(mShaderProgram);
    }
}
