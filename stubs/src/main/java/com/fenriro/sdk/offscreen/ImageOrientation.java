/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.offscreen;

/** How an input image lies: its rotation, the device's rotation and whether it must be mirrored. */
public final class ImageOrientation {
    private final int imageOrientationAngle;
    private final int accelerometerDeviceOrientation;
    private final boolean requireMirroring;

    public ImageOrientation(int imageOrientationAngle, int accelerometerDeviceOrientation, boolean requireMirroring) {
        this.imageOrientationAngle = imageOrientationAngle;
        this.accelerometerDeviceOrientation = accelerometerDeviceOrientation;
        this.requireMirroring = requireMirroring;
    }

    /** A buffer frame's orientation: rotated by the angle, the device upright, not mirrored. */
    public static ImageOrientation getForBufferFrame(int angle) {
        return new ImageOrientation(angle, 0, false);
    }

    public int getImageOrientationAngle() {
        return imageOrientationAngle;
    }

    public int getAccelerometerDeviceOrientation() {
        return accelerometerDeviceOrientation;
    }

    public boolean isRequireMirroring() {
        return requireMirroring;
    }
}
