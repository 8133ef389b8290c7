/*
 * Holds a decoded video frame's size, memory layout, rotation and crop, and derives from them the
 * 4×4 matrices that place the frame on a display of displaySize. The decoder overwrites the layout
 * fields when the codec's output format changes, then calls updateMatrices. setRotation and
 * setCropParams recompute the matrices only when their value changes. Loading the class also loads
 * the native-ve-sdk library.
 */
package com.fenriro.sdk.ve.media;

import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.Matrix;
import android.util.Size;

import app.videoexport.FitScaleType;
import app.videoexport.VideoDrawParams;

import java.util.Objects;

public class DecodeParams {
    public final int width;
    public final int height;
    public final Size bufferSize;
    public final float[] inputMatrix = new float[16];
    public final float[] outputMatrix = new float[16];
    /**
     * inputMatrix and outputMatrix follow cropParams, while the crop pair follows cropRegion, a
     * full-frame (0, 0, 1, 1) rect with fit scaling.
     */
    public final float[] cropInputMatrix = new float[16];
    public final float[] cropOutputMatrix = new float[16];
    public final VideoDrawParams cropRegion = new VideoDrawParams(FitScaleType.instance, new RectF(0, 0, 1, 1));

    /**
     * Equal to width and height at first; after a format change they are at least the codec's
     * stride and slice height.
     */
    public int alignedWidth;
    public int alignedHeight;
    /**
     * Rotation taken from the media; rotation is a separate extra angle added on top of it.
     */
    public int rotationDegrees;
    public int colorFormat;
    public int stride;
    public int sliceHeight;
    public int rotation;
    /**
     * Byte size of one YUV 4:2:0 frame at the aligned size.
     */
    public int frameSize;
    public Size displaySize;
    public VideoDrawParams cropParams;

    public DecodeParams(MediaFormat format, VideoDrawParams cropParams, Size displaySize) {
        // Missing keys default to 1×1 with no rotation, and the color format is always YUV420
        // semi-planar.
        this(
                format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 1,
                format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 1,
                format.containsKey(MediaFormat.KEY_ROTATION) ? format.getInteger(MediaFormat.KEY_ROTATION) : 0,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                cropParams,
                displaySize
        );
    }

    public DecodeParams(int width, int height, int rotation, int colorFormat, VideoDrawParams cropParams, Size displaySize) {
        Matrix.setIdentityM(inputMatrix, 0);
        Matrix.setIdentityM(outputMatrix, 0);
        Matrix.setIdentityM(cropInputMatrix, 0);
        Matrix.setIdentityM(cropOutputMatrix, 0);

        this.width = width;
        this.height = height;
        bufferSize = new Size(width, height);
        this.rotationDegrees = rotation;
        this.stride = width;
        this.sliceHeight = height;
        this.alignedWidth = width;
        this.alignedHeight = height;
        // For example, 1920×1080 gives 1920 × 1080 × 3 / 2 = 3110400 bytes.
        this.frameSize = width * height * 3 / 2;
        this.colorFormat = colorFormat;
        this.cropParams = cropParams;
        this.displaySize = displaySize;
        // Builds the matrices now if displaySize is set; otherwise they stay identity until
        // updateMatrices runs with one.
        updateMatrices();

        final int inputSampleSize;
        int sampleSize = 1;
        int targetWidth = 320;

        if (getTotalRotation() == 90 || getTotalRotation() == 270) {
            inputSampleSize = alignedWidth;
        } else {
            inputSampleSize = alignedHeight;
        }

        while (true) {
            sampleSize *= 2;
            if ((inputSampleSize / sampleSize) <= targetWidth) {
                break;
            }
        }

        if ((getTotalRotation() == 90 || getTotalRotation() == 270)) {
            new Size(height, width);
        } else {
            new Size(width, height);
        }
    }

    /**
     * Accepts only non-negative multiples of 90, so 45 or -90 throw. 360 or more is allowed, and
     * getTotalRotation reduces it.
     */
    public final void setRotation(int angle) {
        if ((angle < 0) || (angle % 90 != 0)) {
            throw new RuntimeException("Wrong angle = " + angle);
        }
        if (rotation != angle) {
            rotation = angle;
            updateMatrices();
        }
    }

    /**
     * newCropParams must not be null, since equals is called on it; an equal value leaves the
     * matrices untouched.
     */
    public final void setCropParams(VideoDrawParams newCropParams) {
        if (!newCropParams.equals(cropParams)) {
            cropParams = newCropParams;
            updateMatrices();
        }
    }

    public final void updateMatrices() {
        // Without a display size, the matrices keep their previous values.
        if (displaySize == null) return;

        // Uses the source width and height, not the aligned size, so stride padding does not
        // change the aspect ratio.
        TransformMatrices.computeFitMatrix(cropParams, getTotalRotation(), new Size(width, height),
                (double) displaySize.getWidth() / (double) displaySize.getHeight(), inputMatrix);

        Matrix.setIdentityM(outputMatrix, 0);
        RectF innerRect = cropParams.normalizedCropRect;
        // For a crop of (0.1, 0.2, 0.6, 0.7), this translates by (0.1, 1 - 0.7 = 0.3), and the
        // next line scales by (0.5, 0.5).
        Matrix.translateM(outputMatrix, 0, innerRect.left, 1.0f - innerRect.bottom, 0);
        Matrix.scaleM(outputMatrix, 0, innerRect.width(), innerRect.height(), 1);
        // Rotation is applied last, about the center of the unit square.
        TransformMatrices.applyRotation(getTotalRotation(), outputMatrix);

        // The same steps repeated with the full-frame cropRegion.
        TransformMatrices.computeFitMatrix(cropRegion, getTotalRotation(), new Size(width, height),
                (double) displaySize.getWidth() / (double) displaySize.getHeight(), cropInputMatrix);

        Matrix.setIdentityM(cropOutputMatrix, 0);
        final RectF croppedRect = cropRegion.normalizedCropRect;
        Matrix.translateM(cropOutputMatrix, 0, croppedRect.left, 1.0f - croppedRect.bottom, 0);
        Matrix.scaleM(cropOutputMatrix, 0, croppedRect.width(), croppedRect.height(), 1);
        TransformMatrices.applyRotation(getTotalRotation(), cropOutputMatrix);
    }

    public final int getTotalRotation() {
        // For example, 90 from the media plus 270 added gives 0.
        return (rotationDegrees + rotation) % 360;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DecodeParams that = (DecodeParams) obj;
        return width == that.width
                && height == that.height
                && alignedWidth == that.alignedWidth
                && alignedHeight == that.alignedHeight
                && rotationDegrees == that.rotationDegrees
                && colorFormat == that.colorFormat
                && stride == that.stride
                && sliceHeight == that.sliceHeight;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(width, height, alignedWidth, alignedHeight, rotationDegrees, colorFormat, stride, sliceHeight);
    }

    static {
        // Runs on first class load; if the library cannot be found, UnsatisfiedLinkError is
        // thrown.
        System.loadLibrary("native-ve-sdk");
    }
}
