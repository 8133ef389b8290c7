/*
 * Bundles one frame's pixel planes with its size, strides, pixel format, camera orientation,
 * mirroring flag and face orientation. A ProcessingType is fixed by whichever constructor ran.
 * Camera Image and raw-plane constructors mark PUSH_FRAME, a Bitmap marks HQ_PHOTO, and an RGBA
 * buffer marks PLAY_VIDEO. Single-buffer sources leave planes 1 and 2 null with zero strides. The
 * object only holds values, and its getters return the stored buffers themselves.
 */
package com.fenriro.sdk.core.params;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.annotation.Keep;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.effects3.ProcessingType;

@Keep
public class FullImageDataParams{
    private int width;
    private int height;
    /**
     * Plane buffers are held by reference, and for an Image they stay valid only until that Image
     * is closed.
     */
    private Buffer plane0;
    private Buffer plane1;
    private Buffer plane2;
    private int rowStride0;
    private int rowStride1;
    private int rowStride2;
    private int pixelStride0;
    private int pixelStride1;
    private int pixelStride2;
    /**
     * This is the Image's format, the raw constructor's format argument, or 1 for both the Bitmap
     * and RGBA-buffer sources.
     */
    private int pixelFormat;
    private CameraOrientation cameraOrientation;
    private boolean requireMirroring;
    private int faceOrientation;
    /**
     * Set only by the Bitmap constructor, so getImage returns null for every other source.
     */
    private Bitmap image;

    /**
     * Final and assigned in each constructor, before the Image constructor's plane checks.
     */
    private final ProcessingType type;

    public ProcessingType getType() {
        return type;
    }

    public FullImageDataParams(Image image, CameraOrientation cameraOrientation, boolean isRequireMirroring, int faceOrientation) {
        type = ProcessingType.PUSH_FRAME;
        Image.Plane[] planes = image.getPlanes();
        // With three or more planes, the first three are kept. An Image with zero or two planes
        // matches neither branch and leaves every field but type at its default: zero size, null
        // planes and null orientation.
        if (planes != null && planes.length >= 3) {
            this.width = image.getWidth();
            this.height = image.getHeight();
            this.cameraOrientation = cameraOrientation;
            this.faceOrientation = faceOrientation;
            this.requireMirroring = isRequireMirroring;

            this.plane0 = planes[0].getBuffer();
            this.plane1 = planes[1].getBuffer();
            this.plane2 = planes[2].getBuffer();
            this.rowStride0 = planes[0].getRowStride();
            this.rowStride1 = planes[1].getRowStride();
            this.rowStride2 = planes[2].getRowStride();
            this.pixelStride0 = planes[0].getPixelStride();
            this.pixelStride1 = planes[1].getPixelStride();
            this.pixelStride2 = planes[2].getPixelStride();
            this.pixelFormat = image.getFormat();
        }
        // With exactly one plane, planes 1 and 2 are null and their strides are zero.
        if (planes != null && planes.length == 1) {
            this.width = image.getWidth();
            this.height = image.getHeight();
            this.cameraOrientation = cameraOrientation;
            this.faceOrientation = faceOrientation;
            this.requireMirroring = isRequireMirroring;

            this.plane0 = planes[0].getBuffer();
            this.plane1 = null;
            this.plane2 = null;
            this.rowStride0 = planes[0].getRowStride();
            this.rowStride1 = 0;
            this.rowStride2 = 0;
            this.pixelStride0 = planes[0].getPixelStride();
            this.pixelStride1 = 0;
            this.pixelStride2 = 0;
            this.pixelFormat = image.getFormat();
        }
    }

    public CameraOrientation getCameraOrientation() {
        return cameraOrientation;
    }

    public int getFaceOrientation() {
        return faceOrientation;
    }

    public int getHeight(){
        return height;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getPixelFormat(){
        return pixelFormat;
    }

    public int getPixelStride0(){
        return pixelStride0;
    }

    public int getPixelStride1(){
        return pixelStride1;
    }

    public int getPixelStride2(){
        return pixelStride2;
    }

    public Buffer getPlane0(){
        return plane0;
    }

    public Buffer getPlane1(){
        return plane1;
    }

    public Buffer getPlane2(){
        return plane2;
    }

    public int getRowStride0(){
        return rowStride0;
    }

    public int getRowStride1(){
        return rowStride1;
    }

    public int getRowStride2(){
        return rowStride2;
    }

    public int getWidth(){
        return width;
    }

    public boolean isRequireMirroring() {
        return requireMirroring;
    }

    /**
     * Stores every value as given without checks, so strides and format must already match the
     * buffers.
     */
    public FullImageDataParams(int width, int height, Buffer plane0, Buffer plane1, Buffer plane2, int rowStride0, int rowStride1, int rowStride2, int pixelStride0, int pixelStride1, int pixelStride2, CameraOrientation cameraOrientation, boolean isRequireMirroring, int faceOrientation, int format) {
        type = ProcessingType.PUSH_FRAME;
        this.width = width;
        this.height = height;
        this.plane0 = plane0;
        this.plane1 = plane1;
        this.plane2 = plane2;
        this.rowStride0 = rowStride0;
        this.rowStride1 = rowStride1;
        this.rowStride2 = rowStride2;
        this.pixelStride0 = pixelStride0;
        this.pixelStride1 = pixelStride1;
        this.pixelStride2 = pixelStride2;
        this.pixelFormat = format;
        this.cameraOrientation = cameraOrientation;
        this.requireMirroring = isRequireMirroring;
        this.faceOrientation = faceOrientation;
    }

    public FullImageDataParams(Bitmap image, CameraOrientation cameraOrientation, boolean isRequireMirroring, int faceOrientation) {
        // Other configs throw before any field is set, because the code below assumes a 4-byte
        // pixel layout.
        if (image.getConfig() != Bitmap.Config.ARGB_8888)
            throw new RuntimeException("Only ARGB_8888 Bitmap's supported!");
        type = ProcessingType.HQ_PHOTO;
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.cameraOrientation = cameraOrientation;
        this.faceOrientation = faceOrientation;
        this.requireMirroring = isRequireMirroring;

        // height is assigned above, so it is valid here. For example, 1000x800 with 4000 row bytes
        // gives 3200000 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(image.getRowBytes() * height);
        image.copyPixelsToBuffer(byteBuffer);

        this.plane0 = byteBuffer;
        this.plane1 = null;
        this.plane2 = null;
        // getRowBytes can exceed width*4 when rows are padded, so it is used instead of width*4.
        this.rowStride0 = image.getRowBytes();
        this.rowStride1 = 0;
        this.rowStride2 = 0;
        this.pixelStride0 = 4;
        this.pixelStride1 = 0;
        this.pixelStride2 = 0;
        this.pixelFormat = 1;
    }

    public FullImageDataParams(Buffer frameRGBA, int width, int height, int rowStride, CameraOrientation cameraOrientation, boolean isRequireMirroring, int faceOrientation) {
        // Wraps the RGBA frame buffer by reference at 4 bytes per pixel, with rowStride taken as
        // given.
        type = ProcessingType.PLAY_VIDEO;
        this.width = width;
        this.height = height;
        this.cameraOrientation = cameraOrientation;
        this.faceOrientation = faceOrientation;
        this.requireMirroring = isRequireMirroring;

        this.plane0 = frameRGBA;
        this.plane1 = null;
        this.plane2 = null;
        this.rowStride0 = rowStride;
        this.rowStride1 = 0;
        this.rowStride2 = 0;
        this.pixelStride0 = 4;
        this.pixelStride1 = 0;
        this.pixelStride2 = 0;
        this.pixelFormat = 1;
    }
}
