/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.types;

import android.graphics.Bitmap;
import android.util.Size;

import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.effect_player.ColorRange;
import com.fenriro.sdk.effect_player.ColorStd;
import com.fenriro.sdk.utils.ImageReleaser;

import java.nio.Buffer;

/**
 * One camera frame or picture handed to the engine: YUV planes (pixel format 35, YUV_420_888) or
 * RGBA pixels (pixel format 1), with its orientation.
 */
public final class FullImageData {
    /**
     * How the image lies: its camera rotation, whether it must be mirrored, and the face rotation
     * in degrees.
     */
    public static final class Orientation {
        private final CameraOrientation cameraOrientation;
        private final boolean requireMirroring;
        private final int faceOrientation;

        public Orientation(CameraOrientation cameraOrientation, boolean requireMirroring, int faceOrientation) {
            this.cameraOrientation = cameraOrientation;
            this.requireMirroring = requireMirroring;
            this.faceOrientation = faceOrientation;
        }

        public CameraOrientation getCameraOrientation() {
            return cameraOrientation;
        }

        public boolean isRequireMirroring() {
            return requireMirroring;
        }

        public int getFaceOrientation() {
            return faceOrientation;
        }
    }

    private final Size size;
    private final Buffer[] planes;
    private final int[] rowStrides;
    private final int[] pixelStrides;
    private final Bitmap bitmap;
    private final int pixelFormat;
    private final Orientation orientation;
    private ImageReleaser imageReleaser;

    public FullImageData(Size size, Buffer plane0, Buffer plane1, Buffer plane2,
                         int rowStride0, int rowStride1, int rowStride2,
                         int pixelStride0, int pixelStride1, int pixelStride2, Orientation orientation) {
        this.size = size;
        this.planes = new Buffer[]{plane0, plane1, plane2};
        this.rowStrides = new int[]{rowStride0, rowStride1, rowStride2};
        this.pixelStrides = new int[]{pixelStride0, pixelStride1, pixelStride2};
        this.bitmap = null;
        this.pixelFormat = 35;
        this.orientation = orientation;
    }

    public FullImageData(Bitmap bitmap, Orientation orientation) {
        this.size = new Size(bitmap.getWidth(), bitmap.getHeight());
        this.planes = new Buffer[0];
        this.rowStrides = new int[]{bitmap.getRowBytes()};
        this.pixelStrides = new int[]{4};
        this.bitmap = bitmap;
        this.pixelFormat = 1;
        this.orientation = orientation;
    }

    public FullImageData(Buffer rgba, Size size, int rowStride, Orientation orientation) {
        this.size = size;
        this.planes = new Buffer[]{rgba};
        this.rowStrides = new int[]{rowStride};
        this.pixelStrides = new int[]{4};
        this.bitmap = null;
        this.pixelFormat = 1;
        this.orientation = orientation;
    }

    public Size getSize() {
        return size;
    }

    public Buffer getPlane(int index) {
        return planes[index];
    }

    public int getRowStride(int index) {
        return rowStrides[index];
    }

    public int getPixelStride(int index) {
        return pixelStrides[index];
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /** A camera's YUV frame is BT.601, full range (JFIF). */
    public ColorStd getColorStd() {
        return ColorStd.BT601;
    }

    public ColorRange getColorRange() {
        return ColorRange.FULL;
    }

    /** Told when the engine no longer holds the image's planes. */
    public void setImageReleaser(ImageReleaser releaser) {
        imageReleaser = releaser;
    }
}
