package com.fenriro.sdk.core.render.gl;

import android.opengl.GLES20;

import androidx.annotation.Keep;

import java.io.Closeable;

import app.gl2.GLErrorLogger;

/**
 * Wrapper for a simple OpenGL ES 2.0 shader program. <br>
 * After using the object it must be closed using close().
 */
@Keep
public class GLShader implements Closeable {

    private static final GLErrorLogger logger = new GLErrorLogger("GLShaderProgram");
    private int mShaderProgramId;

    /**
     * Constructor. Compile and link shader program source code.
     *
     * @param vertexShaderSource   The vertex shader source code.
     * @param fragmentShaderSource The fragment shader source code.
     */
    public GLShader(String vertexShaderSource, String fragmentShaderSource) {
        // Both stages compile before linking; a compile failure throws from compileShaderObject.
        int vertexShader = compileShaderObject(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        int fragmentShader;
        try {
            fragmentShader = compileShaderObject(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        } catch (RuntimeException e) {
            GLES20.glDeleteShader(vertexShader);
            throw e;
        }
        mShaderProgramId = linkShaderProgram(vertexShader, fragmentShader);
        // Deleting after link is allowed: the linked program keeps working, and zero means no
        // shader object exists.
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
        }
        if (mShaderProgramId == 0) {
            logger.logFatal("Unable to load shader program.");
        }
    }

    /**
     * Compile shader object.
     *
     * @param shaderCode The shader source code.
     * @param shaderType Possible values: {@link android.opengl.GLES20#GL_VERTEX_SHADER} or {@link
     *                   android.opengl.GLES20#GL_FRAGMENT_SHADER}.
     */
    private int compileShaderObject(final String shaderCode, int shaderType) {
        int shaderObjectId = GLES20.glCreateShader(shaderType);
        if (shaderObjectId == 0) {
            logger.logFatal("Unable to create shader object.");
        }
        // Pass in the shader source.
        GLES20.glShaderSource(shaderObjectId, shaderCode);
        // Compile the shader.
        GLES20.glCompileShader(shaderObjectId);
        // Get the compilation status.
        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderObjectId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // If the compilation failed, delete the shader.
        if (compileStatus[0] == GLES20.GL_FALSE) {
            // The info log belongs to the shader object, so it must be read before the object is
            // deleted.
            final String errorInfo = GLES20.glGetShaderInfoLog(shaderObjectId);
            GLES20.glDeleteShader(shaderObjectId);
            throw new RuntimeException("Shader object compilation error: " + errorInfo);
        }
        logger.checkGlError("compileShaderObject(...)");
        return shaderObjectId;
    }

    /**
     * Links or attaches compiled shaders to the shader program, then links the shader program.
     * Validates that the shader program has been linked successfully.
     */
    private int linkShaderProgram(int vertexShader, int fragmentShader) {
        int programObjectId = GLES20.glCreateProgram();
        if (programObjectId == 0) {
            logger.logFatal("Unable to create shader program.");
        }

        // Attach The Vertex Shader
        GLES20.glAttachShader(programObjectId, vertexShader);
        // Attach The Fragment Shader
        GLES20.glAttachShader(programObjectId, fragmentShader);

        // Link The Program Object
        GLES20.glLinkProgram(programObjectId);

        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programObjectId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == GLES20.GL_FALSE) {
            // Read the log before deleting the program, for the same reason as with shaders.
            final String errorInfo = GLES20.glGetProgramInfoLog(programObjectId);
            GLES20.glDeleteProgram(programObjectId);
            logger.logFatal("Link shader error: " + errorInfo);
        }

        // Validation checks the program against the current GL state; linkStatus is reused to hold
        // the result.
        GLES20.glValidateProgram(programObjectId);
        GLES20.glGetProgramiv(programObjectId, GLES20.GL_VALIDATE_STATUS, linkStatus, 0);
        if (linkStatus[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteProgram(programObjectId);
            logger.logFatal("Validate shader program error.");
        }
        // Free shader's resources.
        GLES20.glDetachShader(programObjectId, vertexShader);
        GLES20.glDetachShader(programObjectId, fragmentShader);
        logger.checkGlError("linkShaderProgram(...)");
        return programObjectId;
    }

    /**
     * Sets the shader as not in use.
     */
    public static void unuse() {
        GLES20.glUseProgram(0);
    }

    /**
     * Closes the object and release associated resources.
     */
    @Override
    public void close() {
        if (mShaderProgramId != 0) {
            GLES20.glDeleteProgram(mShaderProgramId);
            mShaderProgramId = 0;
        }
        logger.checkGlError("close()");
    }

    /**
     * Returns the location of an attribute variable.
     *
     * @param name Name of the attribute variable.
     * @return Location of the attribute variable.
     */
    public int getAttributeLocation(String name) {
        int location = GLES20.glGetAttribLocation(mShaderProgramId, name);
        // -1 is logged but still returned; a caller must check it before using it as an attribute
        // index.
        if (location == -1) {
            logger.logError("Unknown attribute name: " + name);
        }
        return location;
    }

    /**
     * Returns shader program identifier.
     *
     * @return Program identifier.
     */
    public int getProgramId() {
        return mShaderProgramId;
    }

    /**
     * Returns the location of a uniform variable.
     *
     * @param uniformName Name of the uniform variable.
     * @return Location of the uniform variable.
     */
    public int getUniformLocation(String uniformName) {
        // Passing -1 to the uniform setters is silently ignored by GL, so a missing uniform only
        // shows up in the log.
        int location = GLES20.glGetUniformLocation(mShaderProgramId, uniformName);
        if (location == -1) {
            logger.logError("Unknown uniform name: " + uniformName);
        }
        return location;
    }

    /**
     * Sets the value of a uniform variable of type float.
     *
     * @param location Location of the uniform variable.
     * @param value    The uniform value.
     */
    public void setUniform(int location, float value) {
        // Uniform setters act on the program made current by use(), so call use() first.
        GLES20.glUniform1f(location, value);
    }

    /**
     * Sets the value of a uniform variable of type mat4.
     *
     * @param location     Location of the uniform variable.
     * @param values       Matrix of 4 rows x 4 columns.
     * @param valuesOffset The offset into the values array.
     */
    public void setUniformMat4(int location, float[] values, int valuesOffset) {
        // transpose is false, so values must be 16 column-major floats from valuesOffset, the
        // layout android.opengl.Matrix produces.
        GLES20.glUniformMatrix4fv(location, 1, false, values, valuesOffset);
    }

    /**
     * Sets the value of a uniform variable of sampler2D type and binds the texture to the given unit.
     *
     * @param location  Location of the uniform variable.
     * @param textureId Texture identifier.
     * @param textureUnitNumber Texture slot that would be attached to. [0..31]
     *
     */
    public void setUniformTexture(int location, int textureId, int textureUnitNumber) {
        // Covers the GL_TEXTURE0..GL_TEXTURE31 constants; the device's actual unit limit may be
        // lower.
        if (textureUnitNumber < 0 || textureUnitNumber > 31) {
            logger.logFatal("The textureUnitNumber should be from 0 to 31. Value: " + textureUnitNumber);
        }
        // The active unit stays switched after return, so later binds elsewhere go to this unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnitNumber);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler takes the unit index, not the enum, e.g. unit 2 uses GL_TEXTURE2 above and 2
        // here.
        GLES20.glUniform1i(location, textureUnitNumber);
    }

    /**
     * Sets the value of a uniform variable of type vec2.
     *
     * @param location Location of the uniform variable.
     * @param value0   First uniform value.
     * @param value1   Second uniform value.
     */
    public void setUniformVec2(int location, float value0, float value1) {
        GLES20.glUniform2f(location, value0, value1);
    }

    public void setUniformVec2(int location, float[] values, int valuesOffset) {
        // Reads two floats starting at valuesOffset.
        GLES20.glUniform2fv(location, 1, values, valuesOffset);
    }

    /**
     * Sets the value of a uniform variable of type vec3.
     *
     * @param location     Location of the uniform variable.
     * @param values       Array of 3 float.
     * @param valuesOffset The offset into the values array.
     */
    public void setUniformVec3(int location, float[] values, int valuesOffset) {
        GLES20.glUniform3fv(location, 1, values, valuesOffset);
    }

    /**
     * Sets the value of a uniform variable of type vec4.
     *
     * @param location     Location of the uniform variable.
     * @param values       Array of 4 float.
     * @param valuesOffset The offset into the values array.
     */
    public void setUniformVec4(int location, float[] values, int valuesOffset) {
        GLES20.glUniform4fv(location, 1, values, valuesOffset);
    }

    /**
     * Sets the shader as in use. Shader program object can be used only between the <b>use()</b> and
     * <b>unuse()</b> calls.
     */
    public void use() {
        GLES20.glUseProgram(mShaderProgramId);
    }
}
