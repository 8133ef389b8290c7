package com.fenriro.sdk.core.render.gl;

import android.opengl.GLES20;

import java.io.Closeable;

import app.player.Direction;
import gl.GlUtils;

/**
 * A full-screen quad for programs that take the position at attribute location 0 and the texture
 * coordinate at location 1. setOrientation turns the texture on the quad in quarter turns (UP none,
 * LEFT a quarter, DOWN half, RIGHT three quarters) and mirrors it horizontally. Needs a current GL
 * context from construction to close.
 */
public class GLFrameSurfaceHandler implements Closeable {
    private static final float[] POSITIONS = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
    /**
     * The texture corners going round (bottom-left, bottom-right, top-right, top-left), and where
     * each corner of the quad's strip order stands on that ring.
     */
    private static final float[][] RING = {{0f, 0f}, {1f, 0f}, {1f, 1f}, {0f, 1f}};
    private static final int[] STRIP_TO_RING = {0, 1, 3, 2};

    private int[] buffers = GlUtils.createVertexBuffers(POSITIONS, new float[8]);

    public GLFrameSurfaceHandler() {
        setOrientation(Direction.UP, false);
    }

    public void setOrientation(Direction orientation, boolean mirror) {
        float[] texCoords = new float[8];
        for (int corner = 0; corner < 4; corner++) {
            float[] ringCorner = RING[(STRIP_TO_RING[corner] + orientation.ordinal()) % 4];
            texCoords[corner * 2] = mirror ? 1f - ringCorner[0] : ringCorner[0];
            texCoords[corner * 2 + 1] = ringCorner[1];
        }
        GlUtils.uploadBuffer(buffers[1], texCoords);
    }

    /**
     * Draws the quad with the program in use.
     */
    public void drawSurface() {
        GlUtils.bindVertexBuffer(buffers[0], 0);
        GlUtils.bindTextureCoordBuffer(buffers[1], 1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtils.disableAttribs(0, 1);
    }

    @Override
    public void close() {
        if (buffers != null) {
            GlUtils.deleteBuffers(buffers);
            buffers = null;
        }
    }
}
