/*
 * Holds one frame's pixel storage for GL upload. It allocates direct buffers sized from width,
 * height and format, and keeps two texture names, renderer objects and two 4x4 matrices. A
 * YUV_420_888 format gets a full-size luma buffer and one chroma buffer for U and V together.
 * Every other format gets a single RGBA buffer instead. The native setters take source planes with
 * their strides plus output buffers. computeTransformMatrix builds a texture-coordinate matrix,
 * and release frees the GL textures and renderers, so it must run where the owning GL context is
 * current.
 */
package com.fenriro.sdk.core.gl;

import android.graphics.ImageFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import render.blur.PlaneUploader;
import render.blur.FrameRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("JniMissingFunction")
public class FrameBundle {
    public final int width, height;
    public final ByteBuffer planeY, planeUV;
    @SuppressWarnings("FieldCanBeLocal")
    public final ByteBuffer planeRgba;
    public final int format;
    public final int[] textureIds = new int[2];
    public FrameRenderer rgbaFrame;
    public PlaneUploader yuvFrame;
    public final float[] transformMatrix = new float[16];
    public final float[] textureMatrix = new float[16];

    public final boolean isVgaSize;

    /**
     * volatile makes a write from one thread visible to reads on another without locking.
     */
    public volatile boolean ready;
    public volatile long timestamp;

    public static native void setCameraYUVBuffer(int w, int h, ByteBuffer srcY, ByteBuffer srcU, ByteBuffer srcV,
                                                int rowStrideY, int rowStrideU, int rowStrideV, int pixelStrideU, int pixelStrideV,
                                                int uChStride, ByteBuffer output, ByteBuffer uvOutput);

    public static native void setCameraRGBABuffer(int w, int h, int rowStride, ByteBuffer onscreenBuffer, ByteBuffer yuvOutput);

    public FrameBundle(final int w, final int h, final int format) {
        this.width = w;
        this.height = h;
        this.format = format;
        // True only for exactly 640x480; a 480x640 frame gives false.
        this.isVgaSize = w == 640 && h == 480;

        if (format == ImageFormat.YUV_420_888) {
            this.planeY = ByteBuffer.allocateDirect(w * h).order(ByteOrder.nativeOrder());
            // Integer math runs left to right, so 640x480 gives 1280/2 = 640, then 640*480 =
            // 307200, then /2 = 153600 bytes, half the luma size, for U and V together.
            this.planeUV = ByteBuffer.allocateDirect(w * 2 / 2 * h / 2).order(ByteOrder.nativeOrder());
            this.planeRgba = null;
        } else {
            this.planeY = null;
            this.planeUV = null;
            // Four bytes per pixel, so 640x480 needs 1228800 bytes.
            this.planeRgba = ByteBuffer.allocateDirect(w * 4 * h).order(ByteOrder.nativeOrder());
        }

        // Both matrices start as identity so they hold a defined value before anything overwrites
        // them.
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
    }

    // Rotates by 90 degrees around the texture center, with a flip chosen by the orientation.
    public static void computeTransformMatrix(float[] mTransformM, int orientation) {
        final float[] mFlipM = new float[16];
        Matrix.setIdentityM(mFlipM, 0);

        // Any orientation outside the four rotation constants keeps the identity flip, the same as
        // ROTATION_0.
        switch (orientation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                Matrix.scaleM(mFlipM, 0, 1, -1, 1);
                break;
            case Surface.ROTATION_180:
                Matrix.scaleM(mFlipM, 0, -1, 1, 1);
                break;
            case Surface.ROTATION_270:
                Matrix.scaleM(mFlipM, 0, -1, -1, 1);
                break;
        }

        final float[] mTTranslateM = new float[16];
        final float[] mBTranslateM = new float[16];
        final float[] mRotateM = new float[16];
        final float[] mTmpM = new float[16];

        Matrix.setIdentityM(mBTranslateM, 0);
        Matrix.setIdentityM(mTTranslateM, 0);
        Matrix.setIdentityM(mRotateM, 0);

        // The result is T(+0.5) * R(90 about z) * Flip * T(-0.5), so a coordinate is shifted to
        // put the center (0.5, 0.5) at the origin, then flipped, rotated and shifted back. The
        // center always maps to itself, and with no flip (0,0) goes to (-0.5,-0.5), then
        // (0.5,-0.5), then (1,0).
        Matrix.translateM(mBTranslateM, 0, 0.5f, 0.5f, 0);
        Matrix.translateM(mTTranslateM, 0, -0.5f, -0.5f, 0);
        Matrix.setRotateM(mRotateM, 0, 90, 0, 0, 1);
        Matrix.multiplyMM(mTmpM, 0, mBTranslateM, 0, mRotateM, 0);
        // mBTranslateM is reused as scratch here while mTmpM is the left operand, so no multiplyMM
        // result array overlaps its own inputs.
        Matrix.multiplyMM(mBTranslateM, 0, mTmpM, 0, mFlipM, 0);
        Matrix.multiplyMM(mTransformM, 0, mBTranslateM, 0, mTTranslateM, 0);
    }

    public final void release() {
        // GL skips zero texture names, so a second call after the zeroing below deletes nothing.
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        if (yuvFrame != null) {
            yuvFrame.release();
            // Nulling after release keeps a repeat call from releasing the same renderer twice.
            yuvFrame = null;
        }

        if (rgbaFrame != null) {
            rgbaFrame.release();
            rgbaFrame = null;
        }

        textureIds[0] = 0;
        textureIds[1] = 0;
    }
}
