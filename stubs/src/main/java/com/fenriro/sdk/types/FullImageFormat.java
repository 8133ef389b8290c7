/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.types;

/**
 * Size and rotation of the image in a frame.
 */
public final class FullImageFormat {
    private final int width;
    private final int height;
    private final Rotation orientation;

    public FullImageFormat(int width, int height, Rotation orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rotation getOrientation() {
        return orientation;
    }
}
