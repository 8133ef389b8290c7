/*
 * Static helpers that build 4×4 matrices with android.opengl.Matrix. computeFitMatrix derives a
 * pure scale by comparing the crop's aspect ratio with the display's, and applyRotation rotates an
 * existing matrix about (0.5, 0.5).
 */
package com.fenriro.sdk.ve.media;

import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Size;

import app.videoexport.FitScaleType;
import app.videoexport.VideoDrawParams;
import gl.GlUtils;

public abstract class TransformMatrices {

    /**
     * Translations by +0.5 and -0.5, set once in the static block, that move the rotation center.
     */
    public static final float[] centerMatrix = GlUtils.identityMatrix();
    public static final float[] uncenterMatrix = GlUtils.identityMatrix();

    static {
        Matrix.translateM(centerMatrix, 0, 0.5f, 0.5f, 0f);
        Matrix.translateM(uncenterMatrix, 0, -0.5f, -0.5f, 0f);
    }

    public static void computeFitMatrix(VideoDrawParams cropParams, int rotation, Size bufferSize, double dstRatio, float[] destMatrix) {
        final RectF cropRect = cropParams.normalizedCropRect;
        final double srcWidth = cropRect.width() * (float) bufferSize.getWidth();
        final double srcHeight = cropRect.height() * (float) bufferSize.getHeight();
        double scaleX = 1.0;
        double scaleY = 1.0;

        boolean rotated = (rotation == 90 || rotation == 270);
        // At 90 or 270 degrees the ratio is inverted, so a 1920×1080 crop gives 0.5625 instead of
        // 1.778.
        final double srcRatio = rotated ? srcHeight / srcWidth : srcWidth / srcHeight;
        // For a 1.778 source on a square display, Fit gives scaleX = 1.778 and scaleY = 1, while
        // any other scale type gives scaleX = 1 and scaleY = 1 / 1.778 = 0.5625.
        final boolean increaseY = (cropParams.scaleType instanceof FitScaleType && dstRatio < srcRatio)
                || (!(cropParams.scaleType instanceof FitScaleType) && dstRatio > srcRatio);
        if (increaseY) {
            scaleX = srcRatio / dstRatio;
        } else {
            scaleY = dstRatio / srcRatio;
        }
        Matrix.setIdentityM(destMatrix, 0);
        Matrix.scaleM(destMatrix, 0, (float) scaleX, (float) scaleY, 1.0f);
    }

    public static void applyRotation(int rotation, float[] matrix) {
        final float[] rotationMatrix = GlUtils.identityMatrix();
        final float[] m_0 = GlUtils.identityMatrix();
        final float[] m_1 = GlUtils.identityMatrix();

        // Uses the negated angle. The result is center × rotation × uncenter × matrix, so the
        // existing transform acts first and the rotation about the center after it.
        Matrix.setRotateM(rotationMatrix, 0, -rotation, 0f, 0f, 1f);
        Matrix.multiplyMM(m_0, 0, centerMatrix, 0, rotationMatrix, 0);
        Matrix.multiplyMM(m_1, 0, m_0, 0, uncenterMatrix, 0);
        // multiplyMM's result must not overlap its inputs, so products alternate between two
        // scratch arrays and the last one is copied back.
        Matrix.multiplyMM(m_0, 0, m_1, 0, matrix, 0);
        System.arraycopy(m_0, 0, matrix, 0, 16);
    }
}
