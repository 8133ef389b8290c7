package gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Trace;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Static helpers over GLES20 for programs, buffers, textures and framebuffers. All of them need a
 * current GL context.
 */
public final class GlUtils {
    private static final String TAG = "GlUtils";

    public static final float[] IDENTITY_MATRIX = identityMatrix();

    /**
     * The texture target of frames drawn into framebuffers.
     */
    public static final int DEFAULT_TARGET = GLES20.GL_TEXTURE_2D;

    private GlUtils() {
    }

    public static float[] identityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /**
     * Logs and returns the pending GL error, GL_NO_ERROR (0) when there is none.
     */
    public static int checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
        return error;
    }

    /**
     * Compiles and links a program; 0 when either shader or the link fails (the reason is logged).
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            Log.e(TAG, "Could not create program");
        } else {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // The program keeps the attached shaders alive until it is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static void deletePrograms(int... programs) {
        for (int program : programs) {
            GLES20.glDeleteProgram(program);
        }
    }

    public static FloatBuffer createFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    /**
     * Fills the array buffer bufferId with data for static drawing.
     */
    public static void uploadBuffer(int bufferId, float[] data) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, createFloatBuffer(data), GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * One vertex buffer per array, in argument order.
     */
    public static int[] createVertexBuffers(float[]... arrays) {
        int[] buffers = new int[arrays.length];
        GLES20.glGenBuffers(buffers.length, buffers, 0);
        for (int i = 0; i < arrays.length; i++) {
            uploadBuffer(buffers[i], arrays[i]);
        }
        return buffers;
    }

    public static int createVertexBuffer(float[] data) {
        return createVertexBuffers(data)[0];
    }

    public static void deleteBuffers(int... buffers) {
        GLES20.glDeleteBuffers(buffers.length, buffers, 0);
    }

    /**
     * Feeds attribute from buffer as 3-float positions.
     */
    public static void bindVertexBuffer(int buffer, int attribute) {
        bindAttribute(buffer, attribute, 3);
    }

    /**
     * Feeds attribute from buffer as 2-float texture coordinates.
     */
    public static void bindTextureCoordBuffer(int buffer, int attribute) {
        bindAttribute(buffer, attribute, 2);
    }

    private static void bindAttribute(int buffer, int attribute, int size) {
        if (attribute < 0) {
            return;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
        GLES20.glVertexAttribPointer(attribute, size, GLES20.GL_FLOAT, false, size * 4, 0);
        GLES20.glEnableVertexAttribArray(attribute);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public static void disableAttribs(int... attributes) {
        for (int attribute : attributes) {
            if (attribute >= 0) {
                GLES20.glDisableVertexAttribArray(attribute);
            }
        }
    }

    /**
     * Binds texture to texture unit `unit` and points the sampler uniform at that unit. external
     * selects GL_TEXTURE_EXTERNAL_OES instead of GL_TEXTURE_2D.
     */
    public static void bindTexture(int unit, int uniform, int texture, boolean external) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(uniform, unit);
    }

    private static int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        setupTexture(target, textures[0]);
        return textures[0];
    }

    private static void setupTexture(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
        checkGlError("setupTexture");
    }

    /**
     * A GL_TEXTURE_2D texture, linear filtered and clamped to edge, with no storage yet.
     */
    public static int createTexture() {
        return createTexture(GLES20.GL_TEXTURE_2D);
    }

    /**
     * A GL_TEXTURE_EXTERNAL_OES texture for a SurfaceTexture (camera, decoder, player output).
     */
    public static int createExternalTexture() {
        return createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /**
     * Fills textures with new GL_TEXTURE_2D names set up like createTexture.
     */
    public static void generateTextures(int[] textures) {
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int texture : textures) {
            setupTexture(GLES20.GL_TEXTURE_2D, texture);
        }
    }

    public static void deleteTexture(int texture) {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    public static void deleteTextures(Integer... textures) {
        int[] names = new int[textures.length];
        for (int i = 0; i < textures.length; i++) {
            names[i] = textures[i];
        }
        GLES20.glDeleteTextures(names.length, names, 0);
    }

    /**
     * Makes framebuffer the draw target (0 is the current surface) with a viewport of
     * width x height.
     */
    public static void bindFramebufferWithSize(int framebuffer, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * The state every drawing thread starts from: no depth test or culling, no blending, opaque
     * black clear colour.
     */
    public static void prepareState() {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    /**
     * Clears the bound framebuffer to opaque black.
     */
    public static void clear() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
