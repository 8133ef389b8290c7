/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.types;

/**
 * One frame's input for the engine: the image and its frame number.
 */
public final class FrameData {
    private FullImageData fullImage;
    private long frameNumber = -1;

    public void addFullImg(FullImageData image) {
        this.fullImage = image;
    }

    public void addFrameNumber(long frameNumber) {
        this.frameNumber = frameNumber;
    }

    public FullImageData getFullImg() {
        return fullImage;
    }

    public long getFrameNumber() {
        return frameNumber;
    }

    /**
     * The image's size and rotation; null while no image was added.
     */
    public FullImageFormat getFullImgFormat() {
        if (fullImage == null) {
            return null;
        }
        Rotation rotation = Rotation.values()[fullImage.getOrientation().getCameraOrientation().ordinal()];
        return new FullImageFormat(fullImage.getSize().getWidth(), fullImage.getSize().getHeight(), rotation);
    }
}
