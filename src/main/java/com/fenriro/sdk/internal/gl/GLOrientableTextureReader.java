/*
 * Renders a caller's GL texture into an offscreen Framebuffer with a pass-through shader, so its
 * pixels can be read back. The constructor compiles the shader through initPlanarProcessor. render
 * then sizes the framebuffer and the optional pair of pixel pack buffers from the frame size,
 * recreating them when the size changes or a reallocation is flagged, and draws one pass in RGBA
 * mode. setOrientation stores a swapped direction and per-axis step signs and marks
 * orientationDirty, so the next render rebuilds texCoordTransform. close releases the program,
 * buffers and framebuffer before the superclass cleanup; every GL call needs a context current on
 * the calling thread.
 */
package com.fenriro.sdk.internal.gl;

import com.fenriro.sdk.core.render.gl.GLFrameSurfaceHandler;
import gl.GlUtils;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;
import android.util.Size;

import app.player.Direction;

import com.fenriro.sdk.types.PixelFormat;

import gl.Framebuffer;

/**
 * Draws a texture into an offscreen Framebuffer and can keep two pixel pack buffers sized by
 * bufferSize. Only RGBA is accepted.
 */
final public class GLOrientableTextureReader extends GLFrameSurfaceHandler {
    public GLShaderProgram program;
    public int vec4UniformLocation;
    public int offsetUniformLocation;
    public int textureUniformLocation;
    public Size inputSize;
    public Size halfSize;
    public boolean planar = false;
    public float[] texCoordTransform;
    public float[] planeVertexData;
    public float[] flipSign;
    public boolean initialized = false;

    public boolean needsRealloc = false;
    public boolean orientationDirty = true;

    public final boolean usePbo;

    public Framebuffer framebuffer;
    public int bufferSize;
    public int[] pboIds;
    public int readbackIndex = 0;
    public int pboIndex = 0;

    /**
     * Pixel pack buffers need API 24 (N) here, so asking for them on older devices fails at once;
     * the shader is built right away, so a GL context must already be current.
     */
    public GLOrientableTextureReader(boolean usePbo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && usePbo) {
            throw new RuntimeException("GLOrientableTextureReader: PixelBufferObject is not supported");
        }
        this.usePbo = usePbo;

        initPlanarProcessor(PixelFormat.RGBA);
    }

    /**
     * Rows take 4 bytes per pixel, rounded up to a multiple of 8: width 3 gives 12, rounded to 16,
     * so height 2 yields 32 bytes; even widths are already multiples of 8.
     */
    public static int calculateBufferSize(
        final int width,
        final int height,
        final PixelFormat pixelFormat
    ) {
        if (pixelFormat != PixelFormat.RGBA) {
            throw new RuntimeException("Unsupported pxiel format: " + pixelFormat);
        }
        int pixelStride = 4;
        final int stride = (pixelStride * width + 7) & (~7);
        return stride * height;
    }

    /**
     * Compiles the pass-through program only while initialized is false, so later calls do nothing
     * until close clears the flag; needsRealloc then makes the next render resize any existing
     * framebuffer and rebuild the buffers.
     */
    public final void initPlanarProcessor(final PixelFormat pixelFormat) {
        if (pixelFormat != PixelFormat.RGBA) {
            throw new RuntimeException("Unsupported pxiel format: " + pixelFormat);
        }
        if (!initialized) {
            if (program != null) {
                program.close();
                program = null;
            }
            initialized = false;
            planar = false;
            program = new GLShaderProgram(
                "#version 300 es\n" +
                    "precision mediump float;\n" +
                    "layout (location = 0) in vec3 aPosition;\n" +
                    "layout (location = 1) in vec2 aTextureCoord;\n" +
                    "out vec2 vTexCoord;\n" +
                    "void main() {\n" +
                    "  gl_Position = vec4(aPosition, 1.0);\n" +
                    "  vTexCoord = aTextureCoord;\n" +
                    "}\n",
                "#version 300 es\n" +
                    "precision mediump float;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "in vec2 vTexCoord;\n" +
                    "out vec4 outFragColor;\n" +
                    "void main()  {\n" +
                    "  outFragColor = texture(sTexture, vTexCoord);\n" +
                    "}\n"
            );
            // This location is what render hands to GlUtils.bindTexture to attach the input
            // texture.
            textureUniformLocation =
                program.getUniformLocation("sTexture");
            initialized = true;
            needsRealloc = true;
            GlUtils.checkGlError("GLOrientableTextureReader.initPlanarProcessor");
        }
    }

    /**
     * Queries GL_BUFFER_MAPPED on the buffer at pboIndex and unmaps it only if it is mapped,
     * because unmapping an unmapped buffer raises a GL error; the pack binding is left at 0. Does
     * nothing before createPboBuffers or after close.
     */
    public final void unmapPBO() {
        if (pboIds != null) {
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboIds[pboIndex]);
            int[] result = {0};
            GLES20.glGetBufferParameteriv(GLES30.GL_PIXEL_PACK_BUFFER, GLES30.GL_BUFFER_MAPPED, result, 0);
            if (result[0] == GLES30.GL_TRUE) {
                GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
            }
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
            GlUtils.checkGlError("GLOrientableTextureReader.unmapPBO");
        }
    }

    /**
     * Each handle is nulled after release, so a repeated close skips what is already gone;
     * clearing initialized lets a later initPlanarProcessor rebuild the program.
     */
    @Override
    public final void close() {
        if (program != null) {
            program.close();
            program = null;
        }
        initialized = false;
        planar = false;
        if (pboIds != null) {
            GLES20.glDeleteBuffers(2, pboIds, 0);
            pboIds = null;
        }
        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
        super.close();
    }

    /**
     * Replaces both pack buffers with new ones of bufferSize bytes each, so it must run after
     * render has set bufferSize; GL_STREAM_READ hints that GL fills them and the app reads them
     * back.
     */
    public final void createPboBuffers() {
        if (!usePbo || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (pboIds != null) {
            GLES20.glDeleteBuffers(2, pboIds, 0);
            pboIds = null;
        }

        pboIds = new int[2];
        GLES20.glGenBuffers(2, pboIds, 0);

        for (int i = 0; i < 2; ++i) {
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboIds[i]);
            GLES20.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, bufferSize, null, GLES30.GL_STREAM_READ);
        }
        GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
    }

    /**
     * LEFT and RIGHT are swapped before the superclass sees them, then flipSign gets a unit sign
     * on one axis: ordinals 0 and 2 set x, ordinals 1 and 3 set y, and mirror inverts the sign, so
     * ordinal 2 unmirrored gives {-1, 0}.
     */
    @Override
    public final void setOrientation(
        final Direction orientation,
        final boolean mirror
    ) {
        Direction orientationCorrected;
        if (orientation == Direction.LEFT) {
            orientationCorrected = Direction.RIGHT;
        } else if (orientation == Direction.RIGHT) {
            orientationCorrected = Direction.LEFT;
        } else {
            orientationCorrected = orientation;
        }
        super.setOrientation(orientationCorrected, mirror);
        // A fresh array on each call, so an ordinal outside 0 to 3 leaves both signs zero.
        flipSign = new float[]{0.0f, 0.0f};
        // sign of the texture coordinate step, by orientation ordinal
        switch (orientationCorrected.ordinal()) {
            case 0: {
                flipSign[0] = mirror ? -1.0f : 1.0f;
                break;
            }
            case 1: {
                flipSign[1] = mirror ? -1.0f : 1.0f;
                break;
            }
            case 2: {
                flipSign[0] = mirror ? 1.0f : -1.0f;
                break;
            }
            case 3: {
                flipSign[1] = mirror ? 1.0f : -1.0f;
                break;
            }
        }
        // The transform is rebuilt later in render because it depends on the frame width.
        orientationDirty = true;
    }

    /**
     * Target size depends on the mode. In RGBA mode the width rounds up to even (641 becomes 642)
     * and bufferSize comes from calculateBufferSize. The planar branch rounds the width to 8,
     * stacks a half-height region under the full one and packs 4 bytes per texel, so 640x480 gives
     * a 160x720 target and 460800 bytes.
     */
    public final void render(final int texture, final int width, final int height) {
        int textureWidth = 0;
        int textureHeight = 0;
        bufferSize = 0;

        if (initialized) {
            textureWidth = (width + 1) & (~1);
            textureHeight = height;
            bufferSize = calculateBufferSize(width, height, PixelFormat.RGBA);
        } else if (planar) {
            textureWidth = (width + 7) & (~7);
            textureHeight = height + (height / 2);
            bufferSize = textureWidth * height * 3 / 2;
            textureWidth /= 4;
        }

        // An existing framebuffer is resized only when its size differs or needsRealloc is set;
        // the buffers are recreated with it because their size follows bufferSize.
        if (framebuffer != null && (framebuffer.width != textureWidth || framebuffer.height != textureHeight || needsRealloc)) {
            framebuffer.resize(textureWidth, textureHeight);
            inputSize = new Size(textureWidth, height);
            halfSize = new Size(textureWidth / 2, height / 2);
            createPboBuffers();
            orientationDirty = true;
            needsRealloc = false;
        }

        // On the first render, create the framebuffer and buffers at the computed size.
        if (framebuffer == null) {
            inputSize = new Size(textureWidth, height);
            halfSize = new Size(textureWidth / 2, height / 2);
            framebuffer = Framebuffer.create(textureWidth, textureHeight);
            createPboBuffers();
        }

        // Each sign is divided by the frame width, so width 640 with flipSign {1, 0} gives {1/640,
        // 0, 2/640, 0}; the planar draws read offsets 0 and 2 of it. setOrientation must have set
        // flipSign before this first runs.
        if (orientationDirty) {
            final float u = flipSign[0] / (float) (width);
            final float v = flipSign[1] / (float) (width);
            texCoordTransform = new float[]{
                u, v, 2.0f * u, 2.0f * v
            };
            orientationDirty = false;
        }

        program.use();
        GlUtils.bindTexture(0, textureUniformLocation, texture, false);

        // Blending, depth and culling are turned off and the target is cleared to transparent
        // black, so the copy does not depend on GL state left by other code.
        GLES20.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, framebuffer.framebufferId);
        GLES20.glDisable(GLES30.GL_BLEND);
        GLES20.glDisable(GLES30.GL_DEPTH_TEST);
        GLES20.glDisable(GLES30.GL_CULL_FACE);
        GLES20.glColorMask(true, true, true, true);
        GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The full-size plane fills the inputSize region at the origin, then two half-size planes
        // sit side by side starting at y equal to the input height, each drawn with its own vertex
        // data slice at offsets 0, 4 and 8.
        if (planar) {
            program.setUniformVec4(vec4UniformLocation, planeVertexData, 0);
            program.setUniformVec2(offsetUniformLocation, texCoordTransform, 0);
            GLES20.glViewport(0, 0, inputSize.getWidth(), inputSize.getHeight());
            drawSurface();

            program.setUniformVec4(vec4UniformLocation, planeVertexData, 4);
            program.setUniformVec2(offsetUniformLocation, texCoordTransform, 2);
            GLES20.glViewport(0, inputSize.getHeight(), halfSize.getWidth(), halfSize.getHeight());
            drawSurface();

            program.setUniformVec4(vec4UniformLocation, planeVertexData, 8);
            program.setUniformVec2(offsetUniformLocation, texCoordTransform, 2);
            GLES20.glViewport(halfSize.getWidth(), inputSize.getHeight(), halfSize.getWidth(), halfSize.getHeight());
            drawSurface();
        } else if (initialized) {
            GLES20.glViewport(0, 0, framebuffer.width, framebuffer.height);
            drawSurface();
        }

        // Restores the default framebuffer and program so later drawing is unaffected.
        GLES20.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLShaderProgram.unuse();

        GlUtils.checkGlError("GLOrientableTextureReader.render");
    }
}
